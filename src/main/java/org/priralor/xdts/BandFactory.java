/*
 * Maps the BAND field name to Band nodes. createField parses the text as a decimal int, so "1.5"
 * throws NumberFormatException, and serialize writes the value back with toString.
 */
package org.priralor.xdts;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.Band;

import org.priralor.serial.DefaultSupport;

public final class BandFactory implements FieldFactory {
    @Override
    public QName getFieldName() {
	return DefaultSupport.BAND;
    }

    @Override
    public Class<Band> getFieldClass() {
	return Band.class;
    }

    @Override
    public Band createField(String value) {
	return new Band(Integer.parseInt(value));
    }

    @Override
    public String serialize(Field<?> node) {
	return node.getValue().toString();
    }
}
