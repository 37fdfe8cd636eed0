/*
 * Maps the RST field name to RST nodes. createField parses the text as a decimal int, so an empty
 * string throws NumberFormatException, and serialize writes the value back with toString.
 */
package org.priralor.xdts;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.RST;

import org.priralor.serial.DefaultSupport;

public final class RSTFactory implements FieldFactory {
    @Override
    public QName getFieldName() {
	return DefaultSupport.RST;
    }

    @Override
    public Class<RST> getFieldClass() {
	return RST.class;
    }

    @Override
    public RST createField(String value) {
	return new RST(Integer.parseInt(value));
    }

    @Override
    public String serialize(Field<?> node) {
	return node.getValue().toString();
    }
}
