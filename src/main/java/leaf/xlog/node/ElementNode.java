/*
 * Stores at most one field per class in a map and also links each stored field as a child node, so
 * the map and the child list change together. getFields, hasField and getFieldValue all go through
 * getField, so a subclass that overrides getField changes every one of them.
 */
package leaf.xlog.node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

abstract public class ElementNode extends InnerNode implements Element {

    private final HashMap<Class<? extends Field<?>>, Field<?>> fields = new HashMap<>();

    public ElementNode(QName name) {
        super(name);
    }

    final public Field<?>[] getFields() {
        List<Field<?>> list = new ArrayList<>();
        for (Class<? extends Field<?>> type : fields.keySet())
            list.add(getField(type));
        return list.toArray(new Field[list.size()]);
    }

    final public boolean hasField(Class<? extends Field<?>> type) {
        return getField(type) != null;
    }

    @SuppressWarnings("unchecked")
    public <F extends Field<?>> F getField(Class<F> type) {
        return (F) fields.get(type);
    }

    final public <F extends Field<V>, V> V getFieldValue(Class<F> type) {
        F field = getField(type);
        return field != null ? field.getValue() : null;
    }

    public <F extends Field<V>, V> void setField(Class<F> type, F field) {
        if (field != null) {
            // put returns the field it replaced, and that field is detached before the new one is
            // attached; on a first insert it returns null and removeChild does nothing.
            removeChild((FieldNode<?>) fields.put(type, field));
            addChild(field);
        } else
            removeChild((FieldNode<?>) fields.remove(type));
    }

}
