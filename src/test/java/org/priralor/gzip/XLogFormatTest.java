/*
 * Tests the gzip xlog format. It must read XML compressed with the JDK's GZIPOutputStream. What it
 * writes, once unzipped with GZIPInputStream, must decode as plain xlog.xml to the same records as
 * the sample. Input without gzip framing is refused.
 */
package org.priralor.gzip;

import static leaf.xlog.TestLogs.decode;
import static leaf.xlog.TestLogs.describe;
import static leaf.xlog.TestLogs.encode;
import static leaf.xlog.TestLogs.sample;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

class XLogFormatTest {

	@Test
	void readsAndWritesGzippedXml() throws IOException {
		String log = "<domain xmlns:xdts='xdts.priralor.org'><record xdts:call='JA1YWX'>"
				+ "<sent xdts:rst='599'/></record></domain>";
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
			out.write(log.getBytes(StandardCharsets.UTF_8));
		}
		// Only the call and the sent RST are present, so every other position of the summary line
		// shows a dash.
		assertEquals("- JA1YWX - - - - - 599 - - -\n", describe(decode("xlog.gzip", zipped.toByteArray())));

		byte[] written = encode("xlog.gzip", sample());
		// Unzipping by hand shows that the written bytes are ordinary gzip around XML, not a
		// format private to the reader.
		String xml = new String(new GZIPInputStream(new ByteArrayInputStream(written)).readAllBytes(),
				StandardCharsets.UTF_8);
		assertEquals(describe(sample()), describe(decode("xlog.xml", xml.getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	void refusesInputThatIsNotGzip() {
		byte[] xml = "<domain/>".getBytes(StandardCharsets.UTF_8);
		// Plain XML has no gzip header, so decoding must throw IOException.
		assertThrows(IOException.class, () -> decode("xlog.gzip", xml));
	}
}
