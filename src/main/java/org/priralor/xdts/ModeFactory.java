/*
 * Maps the MODE field name to Mode nodes. createField passes the text to the Mode constructor
 * unchanged, and serialize writes the node's value through toString.
 */
package org.priralor.xdts;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.Mode;

import org.priralor.serial.DefaultSupport;

public final class ModeFactory implements FieldFactory {
    @Override
    public QName getFieldName() {
	return DefaultSupport.MODE;
    }

    @Override
    public Class<Mode> getFieldClass() {
	return Mode.class;
    }

    @Override
    public Mode createField(String value) {
	return new Mode(value);
    }

    @Override
    public String serialize(Field<?> node) {
	return node.getValue().toString();
    }
}
