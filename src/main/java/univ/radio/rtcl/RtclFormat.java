/*
 * Registers the RTCL log format under the name rtcl and builds an RtclDecoder or RtclEncoder over
 * a given stream. It declares the same txt extension and text/plain type as HltstFormat, so only
 * the name and description tell the two apart.
 */
package univ.radio.rtcl;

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
 * RTCL(TXT)フォーマット。
 */
public final class RtclFormat extends LogSheetFormat implements RtclSupport {

    /**
     * フォーマットを構築する。
     */
    public RtclFormat() {
        super("rtcl");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getExtensions() {
        // A new unmodifiable list is built on each call, so callers cannot alter it.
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
        return "RTCL text format";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public LogSheetDecoder createDecoder(InputStream in) throws IOException {
        // Each call returns a new decoder bound to the given stream.
        return new RtclDecoder(in);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public LogSheetEncoder createEncoder(OutputStream out) throws IOException {
        return new RtclEncoder(out);
    }
}
