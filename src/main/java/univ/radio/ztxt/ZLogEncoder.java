package univ.radio.ztxt;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import leaf.xlog.model.Document;
import leaf.xlog.model.Record;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Notes;
import leaf.xlog.xdts.Number;
import leaf.xlog.xdts.RST;

import org.priralor.serial.PlainTextEncoder;

/**
 * Writes the zLog DOS text format: HEADER, then one line a record under its titles.
 */
public final class ZLogEncoder extends PlainTextEncoder implements ZLogSupport {

  /**
   * Where the columns of HEADER start: mon, day, time, callsign, sent, rcvd, multi, MHz, mode,
   * pts and memo.
   */
  static final int[] COLUMNS = {0, 4, 8, 14, 28, 41, 51, 59, 63, 68, 72};

  private final DateFormat month = new SimpleDateFormat("M");
  private final DateFormat day = new SimpleDateFormat("d");
  private final DateFormat time = new SimpleDateFormat("HHmm");

  public ZLogEncoder(OutputStream out) throws IOException {
    super(out, "SJIS");
  }

  /**
   * Writes the header and a line per record; the given stream is closed afterwards.
   */
  @Override
  public void write(Document document) throws IOException {
    try {
      println(HEADER);
      for (Record r : document.getAllRecords()) {
        Date d = r.getField(Date.class);
        printColumns(COLUMNS, format(month, d), format(day, d), format(time, d),
            text(r.getField(Call.class)),
            exchange(r.getSentField(RST.class), r.getSentField(Number.class)),
            exchange(r.getRcvdField(RST.class), r.getRcvdField(Number.class)),
            null, mhz(r.getField(Band.class)), text(r.getField(Mode.class)),
            null, text(r.getField(Notes.class)));
      }
    } finally {
      close();
    }
  }

}
