/*
 * Tests the zlog.all text format: a first line naming zLog for Windows, a column header, then one
 * fixed-column line per contact. Blank lines between contacts are skipped, bands are read in MHz
 * and stored in kHz, and the Memo column maps to notes. A wrong first line or a non-numeric RST
 * must raise FormatException.
 */
package univ.radio.zall;

import static leaf.xlog.TestLogs.SJIS;
import static leaf.xlog.TestLogs.decode;
import static leaf.xlog.TestLogs.describe;
import static leaf.xlog.TestLogs.encode;
import static leaf.xlog.TestLogs.lines;
import static leaf.xlog.TestLogs.sample;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import leaf.xlog.serial.FormatException;

import org.junit.jupiter.api.Test;

class ZLogFormatTest {

	static final String HEADER2 = "Date       Time  Callsign    RSTs ExSent RSTr ExRcvd  Mult  Mult2 MHz  Mode Pt Memo";

	@Test
	void decodesAHandWrittenFile() throws IOException {
		byte[] file = lines("zLog for Windows", HEADER2,
				"2014/06/01 21:05 JA1YWX      599  100H   599  13M     13          7    CW   1  テスト",
				"2014/06/01 21:07 JH1GLJ      59   100H   59   10L           10    430  FM   1",
				"",
				"2014/06/02 06:10 JA1ZLO                                           1.9  CW");
		// The Mult, Mult2 and Pt values are not kept, and the blank line yields no record, so
		// three records come back.
		assertEquals("2014-06-01 21:05:00.000 JA1YWX 7000 CW - - テスト 599 100H 599 13M\n"
				+ "2014-06-01 21:07:00.000 JH1GLJ 430000 FM - - - 59 100H 59 10L\n"
				+ "2014-06-02 06:10:00.000 JA1ZLO 1900 CW - - - - - - -\n",
				describe(decode("zlog.all", file)));
	}

	@Test
	void encodesATree() throws IOException {
		// Encoding leaves the Mult, Mult2 and Pt columns blank and writes the notes in the Memo
		// column.
		assertEquals(new String(lines("zLog for Windows", HEADER2,
				"2014/06/01 12:34 JA1YWX      599  100H   579  13M                 7    CW      テスト",
				"2014/06/01 12:40 JR1ZTT      59   100H                            1.9  SSB     "), SJIS),
				new String(encode("zlog.all", sample()), SJIS));
	}

	@Test
	void refusesAnotherHeaderOrABadRST() {
		// A first line naming another program is refused even when it is followed by the right
		// column header.
		assertThrows(FormatException.class, () -> decode("zlog.all", lines("zLog for DOS", HEADER2)));
		// 5x9 is not a number, so the RST column fails.
		assertThrows(FormatException.class, () -> decode("zlog.all", lines("zLog for Windows", HEADER2,
				"2014/06/01 21:05 JA1YWX      5x9  100H   599  13M                 7    CW")));
	}
}
