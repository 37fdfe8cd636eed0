/*
 * Maps the DATE field name to Date nodes, using one RFC3339 instance for both parsing and
 * formatting; createField passes on a ParseException for text that RFC3339 rejects.
 */
package org.priralor.xdts;

import java.text.ParseException;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.Date;

import org.priralor.serial.DefaultSupport;
import org.priralor.util.RFC3339;

public final class DateFactory implements FieldFactory {
    private final RFC3339 rfc3339 = new RFC3339();

    @Override
    public QName getFieldName() {
	return DefaultSupport.DATE;
    }

    @Override
    public Class<Date> getFieldClass() {
	return Date.class;
    }

    @Override
    public Date createField(String value) throws ParseException {
	return rfc3339.parse(value);
    }

    @Override
    public String serialize(Field<?> node) {
	// Casts the node itself rather than its value, so any node that is not a Date throws
	// ClassCastException.
	return rfc3339.format((Date) node);
    }
}
