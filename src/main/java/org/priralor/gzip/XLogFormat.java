package org.priralor.gzip;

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
 * A xlog Gzip format.
 */
public final class XLogFormat extends LogSheetFormat {
	
	/**
	 * Gets a new xlog Gzip format.
	 */
	public XLogFormat() {
		// Format name registered with LogSheetFormat.
		super("xlog.gzip");
	}

	/* 
	 * xlog format extensions: xml.gz, xlog.gz.
	 */
	@Override
	public List<String> getExtensions() {
		// A new unmodifiable list on every call, so callers cannot change the advertised
		// extensions.
		return Collections.unmodifiableList(Arrays.asList("xml.gz", "xlog.gz"));
	}

	/* 
	 * application/x-gzip mime-type.
	 */
	@Override
	public List<String> getMimeTypes() {
		return Collections.unmodifiableList(Arrays.asList("application/x-gzip"));
	}

	/* 
	 * xlog format description.
	 */
	@Override
	public String getFormatDescription() {
		return "gzip compressed xlog format";
	}

	/* 
	 * xlog.gz decoder.
	 */
	@Override
	public LogSheetDecoder createDecoder(InputStream in) throws IOException {
		// Each decoder closes its stream after one read, so a new one is needed per document.
		return new XLogDecoder(in);
	}

	/* 
	 * xlog.gz encoder.
	 */
	@Override
	public LogSheetEncoder createEncoder(OutputStream out) throws IOException {
		// Each encoder closes its stream after one write, so a new one is needed per document.
		return new XLogEncoder(out);
	}

}
