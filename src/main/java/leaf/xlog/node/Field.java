/*
 * A node carrying a single typed value, read through getValue.
 */
package leaf.xlog.node;

public interface Field<V> extends Node {

    public V getValue();

}
