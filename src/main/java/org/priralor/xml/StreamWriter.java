package org.priralor.xml;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Wraps a StAX stream writer over one stream and owns that stream; close() releases both.
 * The counterpart of EventReader.
 */
public final class StreamWriter {

    private static final String UTF8 =
        "utf-8";

    private final XMLStreamWriter streamWriter;
    private final OutputStream outputResource;

    public StreamWriter(
        OutputStream stream
    )
        throws XMLStreamException
    {
        XMLOutputFactory fac = XMLOutputFactory.newInstance();
        streamWriter = fac.createXMLStreamWriter(stream, UTF8);
        outputResource = stream;
    }

    public void close()
        throws IOException
    {
        // StAX does not close the underlying output on writer close, so the stream is closed here
        // in finally, even if the writer fails to close.
        try {
            streamWriter.close();
        } catch(XMLStreamException ex) {
            throw new IOException(ex);
        } finally {
            outputResource.close();
        }
    }

    public void flush()
        throws XMLStreamException
    {
        streamWriter.flush();
    }

    public void writeStartDocument()
        throws XMLStreamException
    {
        streamWriter.writeStartDocument(UTF8, "1.0");
    }

    public void writeEndDocument()
        throws XMLStreamException
    {
        streamWriter.writeEndDocument();
    }

    public void writeNewLine()
        throws XMLStreamException
    {
        streamWriter.writeCharacters("\n");
    }

    public void writeStartElement(
        QName name
    ) throws XMLStreamException
    {
        streamWriter.writeStartElement(
            name.getPrefix(), name.getLocalPart(), name.getNamespaceURI()
        );
    }

    public void writeEmptyElement(
        QName name
    ) throws XMLStreamException
    {
        streamWriter.writeEmptyElement(
            name.getPrefix(), name.getLocalPart(), name.getNamespaceURI()
        );
    }

    public void writeEndElement()
        throws XMLStreamException
    {
        streamWriter.writeEndElement();
    }

    public void writeNamespace(
        QName name
    ) throws XMLStreamException
    {
        // Declares the prefix of the name for its namespace URI on the current element.
        streamWriter.writeNamespace(name.getPrefix(), name.getNamespaceURI());
    }

    public void writeAttribute(
        QName name, String value
    ) throws XMLStreamException
    {
        streamWriter.writeAttribute(
            name.getPrefix(), name.getNamespaceURI(), name.getLocalPart(), value
        );
    }

}
