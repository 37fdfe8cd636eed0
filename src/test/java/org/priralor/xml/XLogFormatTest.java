/*
 * Tests the plain XML format. It decodes a hand-written log, encodes the shared sample and decodes
 * it back, and refuses bad attributes. Results are compared through the one-line-per-record
 * summary that describe builds, where a missing field prints as a dash.
 */
package org.priralor.xml;

import static leaf.xlog.TestLogs.date;
import static leaf.xlog.TestLogs.decode;
import static leaf.xlog.TestLogs.describe;
import static leaf.xlog.TestLogs.encode;
import static leaf.xlog.TestLogs.sample;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import leaf.xlog.model.Document;
import leaf.xlog.model.Domain;
import leaf.xlog.xdts.Operator;

import org.junit.jupiter.api.Test;

class XLogFormatTest {

	/** A hand-written log: one record in the domain, one in a nested domain with its own operator. */
	static final String LOG = "<?xml version='1.0' encoding='UTF-8'?>\n"
			+ "<domain xmlns:xdts='xdts.priralor.org' xdts:operator='JA1ZLO'>\n"
			+ " <record xdts:call='JA1YWX' xdts:date='2014-06-01T03:34:00Z' xdts:band='7000'"
			+ " xdts:mode='CW' xdts:notes='テスト'>\n"
			+ "  <sent xdts:rst='599' xdts:number='100H'/>\n"
			+ "  <rcvd xdts:rst='579' xdts:number='13M'/>\n"
			+ " </record>\n"
			+ " <domain>\n"
			+ "  <record xdts:call='JR1ZTT' xdts:date='2014-06-01T03:40:00Z' xdts:band='1900'"
			+ " xdts:mode='SSB' xdts:power='H' xdts:operator='JA1RL'>\n"
			+ "   <sent xdts:rst='59' xdts:number='100H'/>\n"
			+ "  </record>\n"
			+ " </domain>\n"
			+ "</domain>\n";

	static byte[] xml(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	@Test
	void decodesAHandWrittenLog() throws IOException {
		Document log = decode("xlog.xml", xml(LOG));
		// The operator set on the outer domain can be read from the decoded document itself.
		assertEquals("JA1ZLO", log.getFieldValue(Operator.class));
		// Printing in UTC keeps the Z times written in LOG unchanged in the summary.
		java.util.TimeZone utc = java.util.TimeZone.getTimeZone("UTC");
		// The first record has no operator of its own and shows the domain's JA1ZLO, while the
		// nested record's own JA1RL takes precedence. The second record has no rcvd, so its last
		// two positions are dashes.
		assertEquals("2014-06-01 03:34:00.000 JA1YWX 7000 CW - JA1ZLO テスト 599 100H 579 13M\n"
				+ "2014-06-01 03:40:00.000 JR1ZTT 1900 SSB H JA1RL - 59 100H - -\n",
				describe(log, utc));
	}

	@Test
	void encodesATreeThatDecodesBack() throws IOException {
		Domain log = sample();
		log.setField(Operator.class, new Operator("JA1ZLO"));
		// The operator is set on the domain before encoding, so the round trip also carries a
		// domain-level field.
		Document back = decode("xlog.xml", encode("xlog.xml", log));
		assertEquals(describe(log), describe(back));
		// The first decoded record must hold the same Date value that the date helper builds for
		// 2014-06-01 12:34.
		assertEquals(date(2014, 6, 1, 12, 34).getValue(), back.getAllRecords()[0].getFieldValue(leaf.xlog.xdts.Date.class));
	}

	@Test
	void refusesUnknownOrMalformedAttributes() {
		// An unknown name, a date not in ISO form, and a band with a unit must each make decoding
		// throw IOException; the bad text is passed as the failure message.
		for (String bad : new String[] {"xdts:qth='Tokyo'", "xdts:date='2014-06-01 03:34'",
				"xdts:band='7MHz'"}) {
			String log = "<domain xmlns:xdts='xdts.priralor.org'><record " + bad + "/></domain>";
			assertThrows(IOException.class, () -> decode("xlog.xml", xml(log)), bad);
		}
	}
}
