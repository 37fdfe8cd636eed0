package org.priralor.gzip;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import leaf.xlog.model.Document;
import leaf.xlog.serial.LogSheetDecoder;

/**
 * A xlog Gzip decoder.
 */
public final class XLogDecoder implements LogSheetDecoder {

	/* The gzip stream. */
	private final GZIPInputStream stream;
	
	/* The xlog xml decoder. */
	private final org.priralor.xml.XLogDecoder decoder;
		
	/**
	 * Create a new xlog Gzip decoder.
	 * 
	 * @param in the input stream
	 * @throws IOException if an I/O error has occurred
	 */
	public XLogDecoder(InputStream in) throws IOException {
		// GZIPInputStream reads the gzip header here, so non-gzip input already fails in the
		// constructor.
		stream = new GZIPInputStream(in);
		decoder = new org.priralor.xml.XLogDecoder(stream);
	}
	
	@Override
	public Document read() throws IOException {
		try {
			return decoder.read();
		} finally {
			stream.close();
		}
	}
	
}
