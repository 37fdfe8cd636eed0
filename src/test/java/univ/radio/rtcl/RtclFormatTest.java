/*
 * Tests the rtcl text format, whose only header marks times as JST. Decoding reads each date and
 * HHMM time in the Asia/Tokyo zone, so the summary is printed in that zone to show them unchanged.
 * Encoding writes the record dates in the same zone. A different header or an impossible time must
 * raise FormatException.
 */
package univ.radio.rtcl;

import static leaf.xlog.TestLogs.SJIS;
import static leaf.xlog.TestLogs.decode;
import static leaf.xlog.TestLogs.describe;
import static leaf.xlog.TestLogs.encode;
import static leaf.xlog.TestLogs.lines;
import static leaf.xlog.TestLogs.sample;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import leaf.xlog.model.Domain;
import leaf.xlog.model.Record;
import leaf.xlog.serial.FormatException;
import leaf.xlog.xdts.Date;

import org.junit.jupiter.api.Test;

class RtclFormatTest {

    static final String HEADER = "DATE (JST) TIME FREQUENCY MODE CALLSIGN      SENTNo       RCVDNo       Mlt    Pts";
    static final TimeZone JST = TimeZone.getTimeZone("Asia/Tokyo");

    @Test
    void decodesAHandWrittenFileInJST() throws IOException {
        byte[] file = lines(HEADER,
                "2014/06/01 2105 7         CW   JA1YWX        599 100H     599 13M      13     1",
                "2014/06/01 2107 430       FM   JH1GLJ        100H         10L",
                "2014/06/02 0010 1.9       CW   JA1ZLO");
        // The second line has only a number for each exchange, so both RSTs stay empty. The Mlt
        // and Pts values on the first line are not kept, and no operator or notes are read.
        assertEquals("2014-06-01 21:05:00.000 JA1YWX 7000 CW - - - 599 100H 599 13M\n"
                + "2014-06-01 21:07:00.000 JH1GLJ 430000 FM - - - - 100H - 10L\n"
                + "2014-06-02 00:10:00.000 JA1ZLO 1900 CW - - - - - - -\n",
                describe(decode("rtcl", file), JST));
    }

    @Test
    void encodesATreeInJST() throws IOException {
        Domain log = sample();
        Record[] records = log.getAllRecords();
        GregorianCalendar jst = new GregorianCalendar(JST);
        // GregorianCalendar months count from zero, so 5 is June. The sample dates are replaced so
        // that the times written in JST are 12:34 and 12:40.
        jst.set(2014, 5, 1, 12, 34, 0);
        records[0].setField(Date.class, new Date(jst.getTime()));
        jst.set(2014, 5, 1, 12, 40, 0);
        records[1].setField(Date.class, new Date(jst.getTime()));
        // RST and number are joined by one space, and a missing rcvd leaves blank columns up to
        // the line width.
        assertEquals(new String(lines(HEADER,
                "2014/06/01 1234 7         CW   JA1YWX        599 100H     579 13M             ",
                "2014/06/01 1240 1.9       SSB  JR1ZTT        59 100H                          "), SJIS),
                new String(encode("rtcl", log), SJIS));
    }

    @Test
    void refusesAnotherHeaderOrABadTime() {
        // A header other than the JST one is refused before any line is read.
        assertThrows(FormatException.class, () -> decode("rtcl", lines("DATE TIME")));
        // 2565 gives hour 25 and minute 65, both out of range.
        assertThrows(FormatException.class, () -> decode("rtcl", lines(HEADER,
                "2014/06/01 2565 7         CW   JA1YWX        599 100H     599 13M")));
    }
}
