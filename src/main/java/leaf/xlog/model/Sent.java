package leaf.xlog.model;

import org.priralor.serial.DefaultSupport;

/**
 * An implementation of sent node.
 *
 * @see DefaultSupport#SENT
 */
public final class Sent extends Exchange {

    /**
     * Element named by DefaultSupport.SENT; counterpart of Rcvd within a Record.
     */
    public Sent() {
        super(DefaultSupport.SENT);
    }
}
