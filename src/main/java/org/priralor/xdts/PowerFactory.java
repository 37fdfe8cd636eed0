/*
 * Maps the POWER field name to Power nodes. createField passes the text to the Power constructor
 * unchanged, and serialize writes the node's value through toString.
 */
package org.priralor.xdts;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.Power;

import org.priralor.serial.DefaultSupport;

public final class PowerFactory implements FieldFactory {
    @Override
    public QName getFieldName() {
	return DefaultSupport.POWER;
    }

    @Override
    public Class<Power> getFieldClass() {
	return Power.class;
    }

    @Override
    public Power createField(String value) {
	return new Power(value);
    }

    @Override
    public String serialize(Field<?> node) {
	return node.getValue().toString();
    }
}
