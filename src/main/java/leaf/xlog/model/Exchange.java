package leaf.xlog.model;

import javax.xml.namespace.QName;

import leaf.xlog.node.RecursiveNode;

/**
 * Base of Sent and Rcvd; a field they lack is looked up in their ancestors, as RecursiveNode does.
 */
abstract public class Exchange extends RecursiveNode {

    public Exchange(QName name) {
        super(name);
    }
}
