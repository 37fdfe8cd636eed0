package org.priralor.gzip;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import leaf.xlog.model.Document;
import leaf.xlog.serial.LogSheetEncoder;

/**
 * A xlog Gzip encoder.
 */
public final class XLogEncoder implements LogSheetEncoder {

	/* The gzip stream. */
	private final GZIPOutputStream stream;
	
	/* The xlog xml encoder. */
	private final org.priralor.xml.XLogEncoder encoder;
		
	/**
	 * Create a new xlog Gzip encoder.
	 * 
	 * @param out the output stream
	 * @throws IOException if an I/O error has occurred
	 */
	public XLogEncoder(OutputStream out) throws IOException {
		// GZIPOutputStream writes the gzip header on construction.
		stream = new GZIPOutputStream(out);
		encoder = new org.priralor.xml.XLogEncoder(stream);
	}
	
	@Override
	public void write(Document document) throws IOException {
		try {
			encoder.write(document);
		} finally {
			stream.close();
		}
	}
	
}
