/*
 * Parses an XLog XML stream into a Document tree by recursive descent over EventReader. document
 * reads the next accepted start tag: a RECORD tag goes to record, and any other accepted tag goes
 * to domain. domain calls document again for each child until an end tag gives null. record reads
 * sent and rcvd tags, and each of those consumes its own end tag. Attributes of each start tag are
 * copied onto node fields through FieldManager. read closes the reader when it finishes, so each
 * decoder reads one document.
 */
package org.priralor.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import leaf.xlog.field.FieldManager;
import leaf.xlog.model.Document;
import leaf.xlog.model.Domain;
import leaf.xlog.model.Rcvd;
import leaf.xlog.model.Record;
import leaf.xlog.model.Sent;
import leaf.xlog.node.ElementNode;
import leaf.xlog.serial.FormatException;

import org.priralor.serial.DefaultDecoder;

public final class XLogDecoder
    extends DefaultDecoder
{

    private final EventReader eventReader;
    private final FieldManager fieldManager;

    public XLogDecoder(
        InputStream stream
    )
        throws IOException
    {
        try {
            eventReader = new EventReader(stream);
        } catch(XMLStreamException ex) {
            // A setup failure in the StAX factory is reported as a FormatException.
            throw new FormatException(ex);
        }

        fieldManager = new FieldManager();
    }

    @Override
    public Document read()
        throws IOException
    {
        try {
            return document();
        } catch(Exception ex) {
            throw new IOException(ex);
        } finally {
            eventReader.close();
        }
    }

    private Document document()
        throws Exception
    {
        StartElement e = eventReader.checkNextIs(DOCUMENTS);

        if (e == null) {
            // A null here means the enclosing element's end tag was consumed, which ends the
            // parent's child loop.
            return null;
        }

        if (e.getName().equals(RECORD)) {

            return record(new Record(), e);
        } else {

            return domain(new Domain(), e);
        }
    }

    private Domain domain(Domain d, StartElement e)
        throws Exception
    {
        while (eventReader.hasNext()) {
            Document child = document();

            if (child == null) {
                break;
            } else {
                d.addChild(child);
            }
        }

        // Attributes are applied after the children are parsed, using the StartElement kept from
        // the opening tag.
        fields(d, e);

        return d;
    }

    private Record record(Record r, StartElement e)
        throws Exception
    {
        while (eventReader.hasNext()) {
            StartElement tag = eventReader.checkNextIs(EXCHANGES);

            if (tag == null) {
                break;
            }

            if (tag.getName().equals(SENT)) {
                // A second sent tag in the same record replaces the first through setSent.
                r.setSent(sent(tag));
            } else {
                r.setRcvd(rcvd(tag));
            }
        }

        fields(r, e);

        return r;
    }

    private Sent sent(StartElement e)
        throws Exception
    {
        Sent sent = new Sent();

        fields(sent, e);
        // Sent elements are expected to be empty: a child start tag here makes the check throw.
        eventReader.checkNextIsEndElement();
        return sent;
    }

    private Rcvd rcvd(StartElement e)
        throws Exception
    {
        Rcvd rcvd = new Rcvd();

        fields(rcvd, e);
        eventReader.checkNextIsEndElement();
        return rcvd;
    }

    private void fields(ElementNode n, StartElement e)
        throws Exception
    {
        Iterator<Attribute> iterator = e.getAttributes();
        while (iterator.hasNext()) {
            Attribute at = iterator.next();
            // Each attribute's QName selects the field cache that parses its string value into the
            // node.
            fieldManager.getCache(at.getName()).set(n, at.getValue());
        }
    }

}
