/*
 * Writes a Document tree as XLog XML through StreamWriter, walking it depth first. Domains and
 * records become start and end element pairs that declare the CALL namespace and carry their
 * fields as attributes, followed by their children. Within a record, only Sent and Rcvd children
 * are written, each as an empty element with attribute fields. Nodes of any other type are
 * skipped. write always closes the writer, so each encoder writes one document.
 */
package org.priralor.xml;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import leaf.xlog.field.FieldFactory;
import leaf.xlog.field.FieldManager;
import leaf.xlog.model.Document;
import leaf.xlog.model.Domain;
import leaf.xlog.model.Rcvd;
import leaf.xlog.model.Record;
import leaf.xlog.model.Sent;
import leaf.xlog.node.Field;
import leaf.xlog.node.Node;

import org.priralor.serial.DefaultEncoder;

public final class XLogEncoder
    extends DefaultEncoder
{

    private final StreamWriter streamWriter;
    private final FieldManager fieldManager;

    public XLogEncoder(
        OutputStream stream
    )
        throws IOException
    {
        try {
            streamWriter = new StreamWriter(stream);
        } catch(XMLStreamException ex) {
            throw new IOException(ex);
        }

        fieldManager = new FieldManager();
    }

    @Override
    public void write(Document document)
        throws IOException
    {
        try {
            document(document);
        } catch(Exception ex) {
            throw new IOException(ex);
        } finally {
            streamWriter.close();
        }
    }

    private void document(Document sheet)
        throws Exception
    {
        streamWriter.writeStartDocument();
        // The newline after the XML declaration puts the root element on its own line.
        streamWriter.writeNewLine();

        node(sheet);

        streamWriter.writeEndDocument();
    }

    private void node(Node node)
        throws Exception
    {
        // Both checks run independently, and a node that is neither Domain nor Record produces no
        // output.
        if (node instanceof Domain) {
            domain((Domain)node);
        }

        if (node instanceof Record) {
            record((Record)node);
        }
    }

    private void domain(Domain domain)
        throws Exception
    {
        streamWriter.writeStartElement(domain.getName());
        // The namespace is declared again on every domain and record element, not only on the
        // root.
        streamWriter.writeNamespace(CALL);

        // Fields must be written before the newline or any children, because attributes must
        // directly follow the start tag.
        for (Field<?> f : domain.getFields()) {
            field(f);
        }

        streamWriter.writeNewLine();

        for(Node node : domain) {
            node(node);
        }

        streamWriter.writeEndElement();
        streamWriter.writeNewLine();
        // Flushing after each closed element pushes finished output to the stream as the tree is
        // walked.
        streamWriter.flush();
    }

    private void record(Record record)
        throws Exception
    {
        streamWriter.writeStartElement(record.getName());
        streamWriter.writeNamespace(CALL);

        for (Field<?> f : record.getFields()) {
            field(f);
        }

        streamWriter.writeNewLine();

        // Children pass through exchange, so a Domain or Record nested inside a record is not
        // written.
        for(Node node : record) {
            exchange(node);
        }

        streamWriter.writeEndElement();
        streamWriter.writeNewLine();
        streamWriter.flush();
    }

    private void exchange(Node node)
        throws Exception
    {
        if (node instanceof Sent) {
            sent((Sent)node);
        }

        if (node instanceof Rcvd) {
            rcvd((Rcvd)node);
        }
    }

    private void sent(Sent sent)
        throws Exception
    {
        // An empty element takes attributes but no content, matching the decoder's expectation
        // that sent elements have no children.
        streamWriter.writeEmptyElement(sent.getName());

        for (Field<?> f : sent.getFields()) {
            field(f);
        }

        streamWriter.writeNewLine();
        streamWriter.flush();
    }

    private void rcvd(Rcvd rcvd)
        throws Exception
    {
        streamWriter.writeEmptyElement(rcvd.getName());

        for (Field<?> f : rcvd.getFields()) {
            field(f);
        }

        streamWriter.writeNewLine();
        streamWriter.flush();
    }

    private void field(Field<?> node)
        throws Exception
    {
        QName qname = node.getName();
        // The factory registered for this field's QName turns the field value into the attribute
        // string, mirroring the decoder's cache lookup.
        FieldFactory fact = fieldManager.getFactory(qname);
        String serialized = fact.serialize(node);

        streamWriter.writeAttribute(qname, serialized);
    }

}
