/*
 * Registers the CTESTWIN plain-text format under the name "ctestwin". It matches the txt extension
 * and the text/plain MIME type, and hands each stream to a new CTestDecoder or CTestEncoder. The
 * header constants from CTestSupport are shared with those classes.
 */
package univ.radio.ctest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import leaf.xlog.serial.LogSheetDecoder;
import leaf.xlog.serial.LogSheetEncoder;
import leaf.xlog.serial.LogSheetFormat;

public final class CTestFormat
    extends LogSheetFormat
    implements CTestSupport
{

    public CTestFormat() {
        super("ctestwin");
    }

    @Override
    public List<String> getExtensions() {
        // A new unmodifiable list is built on each call.
        return Collections.unmodifiableList(Arrays.asList("txt"));
    }

    @Override
    public List<String> getMimeTypes() {
        return Collections.unmodifiableList(Arrays.asList("text/plain"));
    }

    @Override
    public String getFormatDescription() {
        return "CTESTWIN text format";
    }

    @Override
    public LogSheetDecoder createDecoder(InputStream in)
            throws IOException
    {
        return new CTestDecoder(in);
    }

    @Override
    public LogSheetEncoder createEncoder(OutputStream out)
            throws IOException
    {
        return new CTestEncoder(out);
    }

}
