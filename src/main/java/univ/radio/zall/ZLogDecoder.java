/*
 * Decodes zLog for Windows all-band text in Shift_JIS: read passes both header lines and the
 * encoder's column starts to readDocument, and record maps each line's column strings onto Record
 * fields.
 */
package univ.radio.zall;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import leaf.xlog.model.Document;
import leaf.xlog.model.Record;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Notes;

import org.priralor.serial.PlainTextDecoder;

/**
 * zLog for Windows Allバンド形式のデコーダ．
 * 
 *
 */
public final class ZLogDecoder extends PlainTextDecoder implements ZLogSupport {

	private static final int[] COLUMNS = ZLogEncoder.COLUMNS;

	private final DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");

	public ZLogDecoder(InputStream in) throws IOException {
		super(in, "SJIS");
		format.setLenient(false);
	}

	/**
	 * Checks the headers, then reads a Record per line; the given stream is closed afterwards.
	 */
	@Override
	public Document read() throws IOException {
		return readDocument("", COLUMNS, this::record, HEADER1, HEADER2);
	}

	private Record record(String[] c) throws IOException {
		Record r = new Record();
		// c[0] and c[1] are the date and time, e.g. 2014/06/01 and 12:34, matching the pattern's
		// order.
		r.setField(Date.class, parseDate(format, COLUMNS[0], c[0], c[1]));
		r.setField(Call.class, field(c[2], Call::new));
		setSent(r, parseRST(COLUMNS[3], c[3]), c[4]);
		setRcvd(r, parseRST(COLUMNS[5], c[5]), c[6]);
		// Index 9 is MHz; Mult and Mult2 at 7 and 8 and Pt at 11 are not read.
		r.setField(Band.class, parseBand(COLUMNS[9], c[9]));
		r.setField(Mode.class, field(c[10], Mode::new));
		r.setField(Notes.class, field(c[12], Notes::new));
		return r;
	}

}
