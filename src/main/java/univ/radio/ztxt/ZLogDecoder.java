/*
 * Decodes zLog DOS text in Shift_JIS: read passes the header and the encoder's column starts to
 * readDocument, and record turns each line's columns into a Record, splitting each exchange into
 * RST and number.
 */
package univ.radio.ztxt;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import leaf.xlog.model.Document;
import leaf.xlog.model.Record;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Notes;

import org.priralor.serial.PlainTextDecoder;

/**
 * Reads the zLog DOS text format. The format holds no year, so dates take the current one.
 */
public final class ZLogDecoder extends PlainTextDecoder implements ZLogSupport {

  private static final int[] COLUMNS = ZLogEncoder.COLUMNS;

  /**
   * Month, day and time come from three columns and the year is added last; e.g. 6, 1 and 1234
   * become June 1, 12:34.
   */
  private final DateFormat format = new SimpleDateFormat("M d HHmm yyyy");
  private final String year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));

  public ZLogDecoder(InputStream in) throws IOException {
    super(in, "SJIS");
    // Non-lenient, so a 2 29 line fails whenever the current year is not a leap year.
    format.setLenient(false);
  }

  /**
   * Checks the header, then reads a Record per line; the given stream is closed afterwards.
   */
  @Override
  public Document read() throws IOException {
    return readDocument("", COLUMNS, this::record, HEADER);
  }

  private Record record(String[] c) throws IOException {
    Record r = new Record();
    r.setField(Date.class, parseDate(format, COLUMNS[0], c[0], c[1], c[2], year));
    r.setField(Call.class, field(c[3], Call::new));
    String[] sent = splitExchange(c[4]);
    setSent(r, parseRST(COLUMNS[4], sent[0]), sent[1]);
    String[] rcvd = splitExchange(c[5]);
    setRcvd(r, parseRST(COLUMNS[5], rcvd[0]), rcvd[1]);
    // Index 7 is MHz; multi at 6 and pts at 9 are not read.
    r.setField(Band.class, parseBand(COLUMNS[7], c[7]));
    r.setField(Mode.class, field(c[8], Mode::new));
    r.setField(Notes.class, field(c[10], Notes::new));
    return r;
  }

}
