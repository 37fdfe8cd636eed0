/*
 * Tests the zlog.txt text format: one column header, then one line per contact with month, day and
 * HHMM time but no year. Decoding gives every line the current year. A different header or a month
 * out of range must raise FormatException.
 */
package univ.radio.ztxt;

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

import leaf.xlog.serial.FormatException;

import org.junit.jupiter.api.Test;

class ZLogFormatTest {

  static final String HEADER = "mon day time  callsign      sent         rcvd      multi   MHz mode pts memo";

  @Test
  void decodesAHandWrittenFileInTheCurrentYear() throws IOException {
    byte[] file = lines(HEADER,
        "6   1   2105  JA1YWX        599 100H     599 13M   13      7   CW   1   テスト",
        "12  31  2359  JH1GLJ        100H         10L               430 FM   1",
        "1   2   0010  JA1ZLO                                       1.9 CW");
    int year = Year.now().getValue();
    // Every line gets the current year, even across 12/31 and 1/2. The multi and pts values are
    // not kept, memo becomes notes, and a line holding only numbers leaves both RSTs empty.
    assertEquals(year + "-06-01 21:05:00.000 JA1YWX 7000 CW - - テスト 599 100H 599 13M\n"
        + year + "-12-31 23:59:00.000 JH1GLJ 430000 FM - - - - 100H - 10L\n"
        + year + "-01-02 00:10:00.000 JA1ZLO 1900 CW - - - - - - -\n",
        describe(decode("zlog.txt", file)));
  }

  @Test
  void encodesATree() throws IOException {
    // Month and day are written without zero padding, and the multi and pts columns stay blank.
    assertEquals(new String(lines(HEADER,
        "6   1   1234  JA1YWX        599 100H     579 13M           7   CW       テスト",
        "6   1   1240  JR1ZTT        59 100H                        1.9 SSB      "), SJIS),
        new String(encode("zlog.txt", sample()), SJIS));
  }

  @Test
  void refusesAnotherHeaderOrABadMonth() {
    // A header that stops after the time column is refused.
    assertThrows(FormatException.class, () -> decode("zlog.txt", lines("mon day time")));
    // Month 13 is refused even though every other column is valid.
    assertThrows(FormatException.class, () -> decode("zlog.txt", lines(HEADER,
        "13  1   2105  JA1YWX        599 100H     599 13M           7   CW")));
  }
}
