/*
 * Node holding fields keyed by their class: it lists them, tests for one, fetches a field or its
 * value, and sets one.
 */
package leaf.xlog.node;

public interface Element extends Node {

    public Field<?>[] getFields();

    public boolean hasField(Class<? extends Field<?>> type);

    public <F extends Field<?>> F getField(Class<F> type);

    public <F extends Field<V>, V> V getFieldValue(Class<F> type);

    public <F extends Field<V>, V> void setField(Class<F> type, F field);

}
