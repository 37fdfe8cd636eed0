package leaf.xlog.serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import leaf.xlog.model.Document;

/**
 * A format object that can be used to create encoder and decoder objects
 * so that their formats could be dynamically detected.
 */
abstract public class LogSheetFormat {

    /**
     * LogSheetManager.searchFormat matches this name exactly, so it serves as the lookup key.
     */
    private final String formatName;

    /**
     * Constructs a LogSheetFormat object
     *
     * @param formatName the name of format
     */
    public LogSheetFormat(String formatName) {
        this.formatName = formatName;
    }

    /**
     * Obtain the name of the format
     */
    final public String getFormatName() {
        return formatName;
    }

    /**
     * Obtain the extensions of files which are supported by the format
     */
    abstract public List<String> getExtensions();

    /**
     * Obtain the MIME type of the format
     */
    abstract public List<String> getMimeTypes();

    /**
     * Returns a short description of this object
     */
    abstract public String getFormatDescription();

    /**
     * Binds a decoder to in; decode calls this once for every document it reads.
     */
    abstract public LogSheetDecoder createDecoder(InputStream in) throws IOException;

    abstract public LogSheetEncoder createEncoder(OutputStream out) throws IOException;


    /**
     * Decode a document tree from a given {@code InputStream}
     *
     * @param in The stream from which tree will be decoded
     * @return The root of the decoded tree
     * @throws IOException
     */
    final public Document decode(InputStream in) throws IOException {
        // A new decoder is created on each call, and this method does not close in.
        return createDecoder(in).read();
    }

    /**
     * Encode a document to a given {@code OutputStream}
     *
     * @param out      Encoded data will be written to this stream
     * @param document The document to be encoded
     * @throws IOException
     */
    final public void encode(OutputStream out, Document document) throws IOException {
        // A new encoder is created on each call, and this method neither flushes nor closes out.
        createEncoder(out).write(document);
    }
}
