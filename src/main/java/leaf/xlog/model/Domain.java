/*
 * Top-level document whose public add and remove overloads accept only Document nodes and delegate
 * to the protected Node versions.
 */
package leaf.xlog.model;

import org.priralor.serial.DefaultSupport;

public final class Domain extends Document {

    public Domain() {
        super(DefaultSupport.DOMAIN);
    }

    public final void addChild(Document child) {
        super.addChild(child);
    }

    public final void removeChild(Document child) {
        super.removeChild(child);
    }
}
