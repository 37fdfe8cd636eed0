/*
 * Base for nodes that have children. It keeps a name, a parent link and an ordered child list, and
 * sets or clears each child's parent as the child is added or removed. Only InnerNode and LeafNode
 * children get a parent link; any other Node kind is stored without one.
 */
package leaf.xlog.node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

abstract public class InnerNode implements Node {

    private final QName          name;
    private       Node           parent;
    private final List<Node>     children;

    public InnerNode(QName name) {
        this.name = name;
        this.children = new ArrayList<>();
    }

    final public QName getName() {
        return name;
    }

    /**
     * Package-private, so only code in the node package sets this link, as addChild and
     * removeChild do.
     */
    final void setParent(Node parent) {
        this.parent = parent;
    }

    final protected void addChild(Node child) {
        children.add(child);
        if (child instanceof InnerNode)
            ((InnerNode) child).setParent(this);
        else if (child instanceof LeafNode)
            ((LeafNode) child).setParent(this);
    }

    final protected void removeChild(Node child) {
        // List.remove matches by equals, so for FieldNode children the first child with an equal
        // value is taken out. The argument's parent is cleared even when it was not in the list.
        children.remove(child);
        if (child instanceof InnerNode)
            ((InnerNode) child).setParent(null);
        else if (child instanceof LeafNode)
            ((LeafNode) child).setParent(null);
    }

    final public boolean hasParent() {
        return parent != null;
    }

    final public boolean hasChildren() {
        return !children.isEmpty();
    }

    final public int getChildCount() {
        return children.size();
    }

    final public Node getParent() {
        return parent;
    }

    /**
     * Returns a new array copy, whereas iterator() walks the live list.
     */
    final public Node[] getChildren() {
        int len = getChildCount();
        return children.toArray(new Node[len]);
    }

    final public Iterator<Node> iterator() {
        return children.iterator();
    }
}
