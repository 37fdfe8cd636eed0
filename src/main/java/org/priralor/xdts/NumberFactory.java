/*
 * Maps the NUMBER field name to Number nodes. createField passes the text to the Number
 * constructor unchanged, and serialize writes the node's value through toString.
 */
package org.priralor.xdts;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.Number;

import org.priralor.serial.DefaultSupport;

public final class NumberFactory implements FieldFactory {
    @Override
    public QName getFieldName() {
	return DefaultSupport.NUMBER;
    }

    @Override
    public Class<Number> getFieldClass() {
	return Number.class;
    }

    @Override
    public Number createField(String value) {
	return new Number(value);
    }

    @Override
    public String serialize(Field<?> node) {
	return node.getValue().toString();
    }
}
