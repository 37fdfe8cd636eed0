/*
 * Registers the HLTST log format under the name hltst, with the txt extension and text/plain type.
 * It builds an HltstDecoder or HltstEncoder over a given stream.
 */
package univ.radio.hltst;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import leaf.xlog.serial.LogSheetDecoder;
import leaf.xlog.serial.LogSheetEncoder;
import leaf.xlog.serial.LogSheetFormat;

/**
 * HLTST(TXT)フォーマット。
 */
public final class HltstFormat extends LogSheetFormat implements HltstSupport {

    /**
     * フォーマットを構築する。
     */
    public HltstFormat() {
        super("hltst");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getExtensions() {
        // A new unmodifiable list is built on each call, so callers cannot change the advertised
        // extensions.
        return Collections.unmodifiableList(Arrays.asList("txt"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getMimeTypes() {
        return Collections.unmodifiableList(Arrays.asList("text/plain"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFormatDescription() {
        return "HLTST text format";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public LogSheetDecoder createDecoder(InputStream in) throws IOException {
        // Each call wraps the stream in a new decoder.
        return new HltstDecoder(in);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public LogSheetEncoder createEncoder(OutputStream out) throws IOException {
        // The returned encoder writes SJIS text and closes itself after one document, so use a new
        // one per document.
        return new HltstEncoder(out);
    }
}
