/*
 * Concrete Exchange node named DefaultSupport.RCVD that adds no behavior of its own.
 */
package leaf.xlog.model;

import org.priralor.serial.DefaultSupport;

public final class Rcvd extends Exchange {

    public Rcvd() {
        super(DefaultSupport.RCVD);
    }
}
