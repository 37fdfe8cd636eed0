/*
 * Maps the NOTES field name to Notes nodes. createField passes the text to the Notes constructor
 * unchanged, and serialize writes the node's value through toString.
 */
package org.priralor.xdts;

import javax.xml.namespace.QName;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.Notes;

import org.priralor.serial.DefaultSupport;

public final class NotesFactory implements FieldFactory {
    @Override
    public QName getFieldName() {
	return DefaultSupport.NOTES;
    }

    @Override
    public Class<Notes> getFieldClass() {
	return Notes.class;
    }

    @Override
    public Notes createField(String value) {
	return new Notes(value);
    }

    @Override
    public String serialize(Field<?> node) {
	return node.getValue().toString();
    }
}
