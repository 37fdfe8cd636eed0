/*
 * Wraps a StAX event reader over a byte stream read as UTF-8, with external entities turned off,
 * and adds tag checks for a recursive-descent parser. Both check methods advance with nextTag,
 * which skips whitespace and comments, so callers must call them in document order. A null result
 * from checkNextIs means an end tag was consumed.
 */
package org.priralor.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public final class EventReader {

    private static final String UTF8 =
        "utf-8";

    private final XMLEventReader eventReader;
    private final InputStream inputResource;

    public EventReader(
        InputStream stream
    )
        throws XMLStreamException
    {
        XMLInputFactory fac = XMLInputFactory.newInstance();
        // Turning this off stops the reader from resolving external entities in the input.
        fac.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        eventReader = fac.createXMLEventReader(stream, UTF8);
        inputResource = stream;
    }

    public void close()
        throws IOException
    {
        try {
            eventReader.close();
        } catch(XMLStreamException ex) {
            throw new IOException(ex);
        } finally {
            // The stream is closed even when closing the event reader fails.
            inputResource.close();
        }
    }

    public boolean hasNext()
        throws XMLStreamException
    {
        return eventReader.hasNext();
    }

    public StartElement checkNextIs(
        QName... names
    ) throws XMLStreamException
    {
        XMLEvent e = eventReader.nextTag();

        // An end tag gives null, which callers use as the end of the current parent's children.
        if (!e.isStartElement()) {
            return null;
        }

        StartElement se = e.asStartElement();
        QName name = se.getName();

        // With an empty names array, every start tag is rejected.
        for (QName qn : names) {
            if (name.equals(qn)) {

                return se;
            }
        }

        String msg = String.format(
            "illegal tag '%s'", se.getName()
        );

        throw new XMLStreamException(msg, se.getLocation());
    }

    public EndElement checkNextIsEndElement()
        throws XMLStreamException
    {
        XMLEvent e = eventReader.nextTag();

        if (e.isEndElement()) {

            return e.asEndElement();
        }

        // nextTag yields only start or end tags, so the cast is valid here.
        StartElement se = e.asStartElement();

        String msg = String.format(
            "illegal tag '%s'", se.getName()
        );

        throw new XMLStreamException(msg, se.getLocation());
    }

}
