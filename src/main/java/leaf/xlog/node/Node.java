/*
 * Tree node contract: a name, an optional parent, and children reached by count, by array or by
 * iteration.
 */
package leaf.xlog.node;

import javax.xml.namespace.QName;

public interface Node extends Iterable<Node> {

    public QName getName();

    public boolean hasParent();

    public boolean hasChildren();

    public int getChildCount();

    public Node getParent();

    public Node[] getChildren();

}
