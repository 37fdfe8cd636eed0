/*
 * Base for tree nodes that carry a fixed qualified name and a parent set later from inside the
 * package, and always report zero children.
 */
package leaf.xlog.node;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;

/**
 * A node with a name and a parent and no children; the counterpart of InnerNode.
 */
abstract public class LeafNode implements Node {

    private final QName          name;
    private       Node           parent;

    public LeafNode(QName name) {
        this.name = name;
    }

    final public QName getName() {
        return name;
    }

    /**
     * Only classes in this package can attach the node; passing null makes hasParent false again.
     */
    final void setParent(Node parent) {
        this.parent = parent;
    }

    final public boolean hasParent() {
        return parent != null;
    }

    final public boolean hasChildren() {
        return false;
    }

    final public int getChildCount() {
        return 0;
    }

    final public Node getParent() {
        return parent;
    }

    /**
     * A fresh empty array each call, so callers cannot affect the node through it.
     */
    final public Node[] getChildren() {
        return new Node[0];
    }

    final public Iterator<Node> iterator() {
        return Collections.emptyIterator();
    }
}
