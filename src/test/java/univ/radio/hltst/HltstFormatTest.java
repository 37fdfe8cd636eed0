/*
 * Tests the hltst text format: two fixed header lines, then one line per contact with month, day
 * and time but no year. Decoding fills in the current year, and encoding keeps no notes. The round
 * trip therefore compares against the sample with its notes cleared and its year replaced. A
 * non-numeric MHz must raise FormatException.
 */
package univ.radio.hltst;

import static leaf.xlog.TestLogs.SJIS;
import static leaf.xlog.TestLogs.decode;
import static leaf.xlog.TestLogs.describe;
import static leaf.xlog.TestLogs.encode;
import static leaf.xlog.TestLogs.lines;
import static leaf.xlog.TestLogs.sample;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.time.Year;

import leaf.xlog.model.Domain;
import leaf.xlog.serial.FormatException;
import leaf.xlog.xdts.Notes;

import org.junit.jupiter.api.Test;

class HltstFormatTest {

    /**
     * Every file built here starts with these two lines in this order.
     */
    static final String HEADER1 = "MM/DD HH:MM CallSign   Rst  Sent   Rst Rcv     Multi  P  Ope    MHz  Mode";
    static final String HEADER2 = "-------------------------------------------------------------------------";

    @Test
    void encodesATreeThatDecodesBack() throws IOException {
        Domain log = sample();
        byte[] file = encode("hltst", log);
        // The P column holds 1 on every line, and the operator column is blank when the record has
        // none; MHz comes from the band, so 7000 becomes 7 and 1900 becomes 1.9.
        assertEquals(new String(lines(HEADER1, HEADER2,
                "06/01 12:34 JA1YWX     599 100H    579 13M            1 JA1ZLO  7    CW  ",
                "06/01 12:40 JR1ZTT     59  100H                       1         1.9  SSB "), SJIS),
                new String(file, SJIS));
        // hltst keeps no notes and no year.
        log.getAllRecords()[0].setField(Notes.class, null);
        // The sample is dated 2014, so its summary has that year swapped for the one decoding
        // assigns.
        String thisYear = Integer.toString(Year.now().getValue());
        assertEquals(describe(log).replace("2014-", thisYear + "-"), describe(decode("hltst", file)));
    }

    @Test
    void decodesAHandWrittenFile() throws IOException {
        byte[] file = lines(HEADER1, HEADER2,
                "12/31 23:59 JH1GLJ     59  10L     59  100H    10     1 JA1ZLO  430  FM",
                "01/02 00:10 JA1ZLO                                    1         1200 CW");
        int year = Year.now().getValue();
        // Both lines get the current year even though 12/31 comes before 01/02, so no rollover to
        // the next year happens. 430 and 1200 MHz become kHz, and the Multi value 10 is dropped.
        assertEquals(year + "-12-31 23:59:00.000 JH1GLJ 430000 FM - JA1ZLO - 59 10L 59 100H\n"
                + year + "-01-02 00:10:00.000 JA1ZLO 1200000 CW - - - - - - -\n",
                describe(decode("hltst", file)));
    }

    @Test
    void refusesABadMHz() {
        // 7MHz carries a unit, so the MHz column is not a number.
        assertThrows(FormatException.class, () -> decode("hltst", lines(HEADER1, HEADER2,
                "12/31 23:59 JH1GLJ     59  10L     59  100H           1 JA1ZLO  7MHz FM")));
    }
}
