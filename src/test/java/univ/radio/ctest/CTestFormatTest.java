/*
 * Tests the ctestwin text format: a header line with the station count, a blank line, then one
 * fixed-column line per contact. Bands are written in MHz and read back in kHz. Encoding the
 * shared sample must give exact SJIS text.
 */
package univ.radio.ctest;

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

class CTestFormatTest {

    @Test
    void decodesAHandWrittenFile() throws IOException {
        byte[] file = lines("Worked    3 stations", "",
                "2014/06/01 21:05 JA1YWX       7     CW   599 100H    599 13M     JA1ZLO",
                "2014/06/01 21:07 JH1GLJ       430   FM   59  100H    59  10L",
                "2014/06/02 06:10 JA1ZLO       1.9   CW");
        // 7, 430 and 1.9 MHz become 7000, 430000 and 1900. A call in the last column fills the
        // operator, and a line that ends after the mode leaves every exchange field empty.
        assertEquals("2014-06-01 21:05:00.000 JA1YWX 7000 CW - JA1ZLO - 599 100H 599 13M\n"
                + "2014-06-01 21:07:00.000 JH1GLJ 430000 FM - - - 59 100H 59 10L\n"
                + "2014-06-02 06:10:00.000 JA1ZLO 1900 CW - - - - - - -\n",
                describe(decode("ctestwin", file)));
    }

    @Test
    void encodesATreeWithItsHeader() throws IOException {
        // The header counts the sample's two records. The second record has no rcvd, so its
        // columns are filled with spaces to keep the line width.
        assertEquals(new String(lines("Worked    2 stations", "",
                "2014/06/01 12:34 JA1YWX       7     CW   599 100H    579 13M     JA1ZLO",
                "2014/06/01 12:40 JR1ZTT       1.9   SSB  59  100H                "), SJIS),
                new String(encode("ctestwin", sample()), SJIS));
    }

    @Test
    void refusesABadDate() {
        // Month 13 does not exist, so the date fails and FormatException is thrown.
        assertThrows(FormatException.class, () -> decode("ctestwin", lines("Worked    1 stations", "",
                "2014/13/01 21:05 JA1YWX       7     CW   599 100H    599 13M")));
    }
}
