package leaf.xlog.node;

import javax.xml.namespace.QName;

public class RecursiveNode extends ElementNode {

    public RecursiveNode(QName name) {
        super(name);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <F extends Field<?>> F getField(Class<F> type) {
        // The parent must be an ElementNode or this cast fails. The field nearest the root wins.
        ElementNode parent = (ElementNode) getParent();
        F field = parent != null ? parent.getField(type) : null;
        return field != null ? field : super.getField(type);
    }
}
