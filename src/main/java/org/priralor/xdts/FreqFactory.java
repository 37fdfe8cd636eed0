/*
 * Maps the FREQ field name to Freq nodes. createField parses the text with Integer.parseInt, so a
 * non-integer such as "1.5" throws NumberFormatException, and serialize writes the value with
 * toString.
 */
package org.priralor.xdts;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.node.FieldNode;
import leaf.xlog.xdts.Freq;

import org.priralor.serial.DefaultSupport;

public final class FreqFactory implements FieldFactory {
    @Override
    public QName getFieldName() {
	return DefaultSupport.FREQ;
    }

    @Override
    public Class<? extends FieldNode<?>> getFieldClass() {
	return Freq.class;
    }

    @Override
    public FieldNode<?> createField(String value) {
	return new Freq(Integer.parseInt(value));
    }

    @Override
    public String serialize(Field<?> node) {
	return node.getValue().toString();
    }
}
