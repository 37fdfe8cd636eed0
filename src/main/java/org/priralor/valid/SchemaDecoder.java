/*
 * Reads a schema description from an XML stream and builds a tree of DocumentSchema,
 * ExchangeSchema and FieldSchema objects. decode starts at the top-level document element and
 * descends recursively: a document may hold fields, exchanges and further documents, an exchange
 * holds only fields, and a field holds nothing. Each element's name attribute becomes the target
 * QName of its schema. A child whose target repeats a sibling of the same kind is rejected, and
 * every failure, including the reader's own, surfaces as IOException.
 */
package org.priralor.valid;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import leaf.xlog.valid.Schema;

import org.priralor.valid.SchemaImpl.DocumentSchema;
import org.priralor.valid.SchemaImpl.ExchangeSchema;
import org.priralor.valid.SchemaImpl.FieldSchema;
import org.priralor.xml.EventReader;

public final class SchemaDecoder implements SchemaSupport {
    private final EventReader eventReader;

    public SchemaDecoder(InputStream stream) throws IOException {
	try {
	    eventReader = new EventReader(stream);
	} catch (Exception ex) {
	    throw new IOException(ex);
	}
    }

    /**
     * The reader is closed in the finally block whether decoding succeeds or fails, so one decoder
     * serves a single decode call.
     */
    public final Schema decode() throws IOException {
	try {
	    return toplevel();
	} catch (Exception ex) {
	    throw new IOException(ex);
	} finally {
	    eventReader.close();
	}
    }

    private Schema toplevel() throws Exception {
	StartElement e = eventReader.checkNextIs(DOCUMENT);
	// If checkNextIs yields null, decode returns null rather than throwing.
	return e != null ? document(e) : null;
    }

    private DocumentSchema document(StartElement e) throws Exception {
	DocumentSchema schema = new DocumentSchema(checkNodeName(e));
	for (;;) {
	    e = eventReader.checkNextIs(SCHEMAS);
	    // A null from the reader ends this document's list of children.
	    if (e == null) {
		break;
	    }
	    if (e.getName().equals(FIELD)) {
		FieldSchema child = field(e);
		if (schema.canAdd(child)) {
		    schema.addChild(child);
		    continue;
		}
	    } else if (e.getName().equals(EXCHANGE)) {
		ExchangeSchema child = exchange(e);
		if (schema.canAdd(child)) {
		    schema.addChild(child);
		    continue;
		}
	    } else {
		DocumentSchema child = document(e);
		if (schema.canAdd(child)) {
		    schema.addChild(child);
		    continue;
		}
	    }
	    // Reached only when canAdd refused the child. The message quotes the element's QName, not
	    // the target, so two fields targeting 'call' in one document report
	    // '{schema.priralor.org}field' is duplicate.
	    String msg = new StringBuilder("'").append(e.getName())
		    .append("' is duplicate").toString();
	    throw new XMLStreamException(msg, e.getLocation());
	}
	return schema;
    }

    private ExchangeSchema exchange(StartElement e) throws Exception {
	ExchangeSchema schema = new ExchangeSchema(checkNodeName(e));
	for (;;) {
	    e = eventReader.checkNextIs(FIELD);
	    if (e == null) {
		break;
	    }
	    FieldSchema child = field(e);
	    if (schema.canAdd(child)) {
		schema.addChild(child);
		continue;
	    }
	    String msg = new StringBuilder("'").append(e.getName())
		    .append("' is duplicate").toString();
	    throw new XMLStreamException(msg, e.getLocation());
	}
	return schema;
    }

    private FieldSchema field(StartElement e) throws Exception {
	FieldSchema schema = new FieldSchema(checkNodeName(e));
	// A field schema has no children; after naming it, the reader is checked for the field's
	// closing event.
	eventReader.checkNextIsEndElement();
	return schema;
    }

    private QName checkNodeName(StartElement e) throws Exception {
	NamespaceContext ctx = e.getNamespaceContext();
	Attribute attr = e.getAttributeByName(NAME);
	if (attr != null) {
	    String name = attr.getValue();
	    int pos = name.indexOf(':');
	    // Only the first colon splits: 'a:b:c' gives prefix 'a' and local part 'b:c', with the URI
	    // looked up in the element's namespace context; a name with no colon gets no namespace.
	    if (pos >= 0) {
		String prefix = name.substring(0, pos);
		String localName = name.substring(pos + 1);
		String namespaceUri = ctx.getNamespaceURI(prefix);
		return new QName(namespaceUri, localName, prefix);
	    } else {
		return new QName(name);
	    }
	} else {
	    String msg = "node name is not specified";
	    throw new XMLStreamException(msg, e.getLocation());
	}
    }
}
