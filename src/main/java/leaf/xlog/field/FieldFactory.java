/*
 * Contract for one pluggable kind of field: it gives the field's name and node class, parses a
 * string into a field, and turns a field back into text.
 */
package leaf.xlog.field;

import javax.xml.namespace.QName;

import leaf.xlog.node.Field;
import leaf.xlog.node.FieldNode;

public interface FieldFactory {

	public QName getFieldName();

	public Class<? extends FieldNode<?>> getFieldClass();

	public FieldNode<?> createField(String param) throws Exception;

	public String serialize(Field<?> field);
}
