package leaf.xlog.node;

import javax.xml.namespace.QName;

public class RecursiveNode extends ElementNode {

    public RecursiveNode(QName name) {
        super(name);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <F extends Field<?>> F getField(Class<F> type) {
        // The parent must be an ElementNode or this cast fails. The node's own field wins over an
        // ancestor's.
        ElementNode parent = (ElementNode) getParent();
        F field = super.getField(type);
        return field != null || parent == null ? field : parent.getField(type);
    }
}
