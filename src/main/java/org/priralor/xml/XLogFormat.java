/*
 * Registers the XLog XML format under the name "xlog.xml". It matches the file extensions xml and
 * xlog and the text/xml MIME type, and creates a new XLogDecoder or XLogEncoder for each stream it
 * is given. It also carries the shared constants from DefaultSupport.
 */
package org.priralor.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import leaf.xlog.serial.LogSheetDecoder;
import leaf.xlog.serial.LogSheetEncoder;
import leaf.xlog.serial.LogSheetFormat;

import org.priralor.serial.DefaultSupport;

public final class XLogFormat
    extends LogSheetFormat
    implements DefaultSupport
{

    public XLogFormat() {
        super("xlog.xml");
    }

    @Override
    public List<String> getExtensions() {
        // A new unmodifiable list is built on each call, so callers cannot change the format's
        // extensions.
        return Collections.unmodifiableList(Arrays.asList("xml", "xlog"));
    }

    @Override
    public List<String> getMimeTypes() {
        return Collections.unmodifiableList(Arrays.asList("text/xml"));
    }

    @Override
    public String getFormatDescription() {
        return "standard xlog format";
    }

    @Override
    public LogSheetDecoder createDecoder(InputStream in)
            throws IOException
    {
        // The decoder closes the stream once its single read finishes.
        return new XLogDecoder(in);
    }

    @Override
    public LogSheetEncoder createEncoder(OutputStream out)
            throws IOException
    {
        return new XLogEncoder(out);
    }

}
