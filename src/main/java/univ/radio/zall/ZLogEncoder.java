package univ.radio.zall;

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
 * zLog for Windows Allバンド形式のエンコーダ．
 * 
 *
 */
public final class ZLogEncoder extends PlainTextEncoder implements ZLogSupport {

	/**
	 * Where the columns of HEADER2 start: Date, Time, Callsign, RSTs, ExSent, RSTr, ExRcvd,
	 * Mult, Mult2, MHz, Mode, Pt and Memo.
	 */
	static final int[] COLUMNS = {0, 11, 17, 29, 34, 41, 46, 54, 60, 66, 71, 76, 79};

	private final DateFormat date = new SimpleDateFormat("yyyy/MM/dd");
	private final DateFormat time = new SimpleDateFormat("HH:mm");

	public ZLogEncoder(OutputStream out) throws IOException {
		super(out, "SJIS");
	}

	/**
	 * Writes the headers and a line per record; the given stream is closed afterwards.
	 */
	@Override
	public void write(Document document) throws IOException {
		try {
			println(HEADER1);
			println(HEADER2);
			for (Record r : document.getAllRecords()) {
				Date d = r.getField(Date.class);
				printColumns(COLUMNS, format(date, d), format(time, d), text(r.getField(Call.class)),
						text(r.getSentField(RST.class)), text(r.getSentField(Number.class)),
						text(r.getRcvdField(RST.class)), text(r.getRcvdField(Number.class)),
						null, null, mhz(r.getField(Band.class)), text(r.getField(Mode.class)),
						null, text(r.getField(Notes.class)));
			}
		} finally {
			close();
		}
	}

}
