/*
 * Maps the CALL field name to Call nodes. createField passes the text to the Call constructor
 * unchanged, and serialize writes the node's value through toString.
 */
package org.priralor.xdts;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.Call;

import org.priralor.serial.DefaultSupport;

public final class CallFactory implements FieldFactory {
    @Override
    public QName getFieldName() {
	return DefaultSupport.CALL;
    }

    @Override
    public Class<Call> getFieldClass() {
	return Call.class;
    }

    @Override
    public Call createField(String value) {
	return new Call(value);
    }

    @Override
    public String serialize(Field<?> node) {
	return node.getValue().toString();
    }
}
