/*
 * Leaf node base for fields whose string form, hash code and equality all come from getValue, so
 * fields with equal values compare equal.
 */
package leaf.xlog.node;

import javax.xml.namespace.QName;

public abstract class FieldNode<V> extends LeafNode implements Field<V> {

    public FieldNode(QName name) {
        super(name);
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }

    @Override
    public int hashCode() {
        try {
            return getValue().hashCode();
        } catch (NullPointerException ex) {
            // A null value hashes to this fixed number, which fits equals treating two null values
            // as equal.
            return 63558722;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Accepts an object of this class or a subclass, then compares the two values.
        if (getClass().isInstance(obj)) {
            Field<?> nobj = (Field<?>) obj;
            Object mine = getValue(), your = nobj.getValue();
            return mine != null ? mine.equals(your) : your == null;
        } else
            return false;
    }

}
