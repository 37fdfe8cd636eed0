/*
 * Maps the OPERATOR field name to Operator nodes. createField passes the text to the Operator
 * constructor unchanged, and serialize writes the node's value through toString.
 */
package org.priralor.xdts;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.Operator;

import org.priralor.serial.DefaultSupport;

public final class OperatorFactory implements FieldFactory {
    @Override
    public QName getFieldName() {
	return DefaultSupport.OPERATOR;
    }

    @Override
    public Class<Operator> getFieldClass() {
	return Operator.class;
    }

    @Override
    public Operator createField(String value) {
	return new Operator(value);
    }

    @Override
    public String serialize(Field<?> node) {
	return node.getValue().toString();
    }
}
