package leaf.xlog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import leaf.xlog.model.Document;
import leaf.xlog.model.Domain;
import leaf.xlog.model.Record;
import leaf.xlog.node.Field;
import leaf.xlog.serial.LogSheetManager;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Notes;
import leaf.xlog.xdts.Number;
import leaf.xlog.xdts.Operator;
import leaf.xlog.xdts.Power;
import leaf.xlog.xdts.RST;

/**
 * Test helper: runs the formats as a caller does, through LogSheetManager, and describes records.
 */
public final class TestLogs {

	public static final Charset SJIS = Charset.forName("SJIS");

	private TestLogs() { }

	public static Document decode(String format, byte[] data) throws IOException {
		return new LogSheetManager().searchFormat(format).decode(new ByteArrayInputStream(data));
	}

	public static byte[] encode(String format, Document document) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new LogSheetManager().searchFormat(format).encode(out, document);
		return out.toByteArray();
	}

	/** The lines as a text file writes them, in Shift_JIS. */
	public static byte[] lines(String... lines) {
		return (String.join(System.lineSeparator(), lines) + System.lineSeparator()).getBytes(SJIS);
	}

	/** A date in the default time zone. */
	public static Date date(int year, int month, int day, int hour, int minute) {
		return new Date(new GregorianCalendar(year, month - 1, day, hour, minute).getTime());
	}

	/** Two records: one with every field the text formats keep, one with fewer. */
	public static Domain sample() {
		Domain domain = new Domain();
		Record r = new Record();
		r.setField(Date.class, date(2014, 6, 1, 12, 34));
		r.setField(Call.class, new Call("JA1YWX"));
		r.setField(Band.class, new Band(7000));
		r.setField(Mode.class, new Mode("CW"));
		r.setField(Operator.class, new Operator("JA1ZLO"));
		r.setField(Notes.class, new Notes("テスト"));
		r.setSentField(RST.class, new RST(599));
		r.setSentField(Number.class, new Number("100H"));
		r.setRcvdField(RST.class, new RST(579));
		r.setRcvdField(Number.class, new Number("13M"));
		domain.addChild(r);
		r = new Record();
		r.setField(Date.class, date(2014, 6, 1, 12, 40));
		r.setField(Call.class, new Call("JR1ZTT"));
		r.setField(Band.class, new Band(1900));
		r.setField(Mode.class, new Mode("SSB"));
		r.setSentField(RST.class, new RST(59));
		r.setSentField(Number.class, new Number("100H"));
		domain.addChild(r);
		return domain;
	}

	/** Describes every record of the document, dates in the default time zone. */
	public static String describe(Document document) {
		return describe(document, TimeZone.getDefault());
	}

	/** Describes every record of the document, one line each, dates in the time zone. */
	public static String describe(Document document, TimeZone zone) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		format.setTimeZone(zone);
		StringBuilder sb = new StringBuilder();
		for (Record r : document.getAllRecords()) {
			Date date = r.getField(Date.class);
			sb.append(date != null ? format.format(date.getValue()) : "-");
			for (Field<?> f : new Field<?>[] {r.getField(Call.class), r.getField(Band.class),
					r.getField(Mode.class), r.getField(Power.class), r.getField(Operator.class),
					r.getField(Notes.class), r.getSentField(RST.class), r.getSentField(Number.class),
					r.getRcvdField(RST.class), r.getRcvdField(Number.class)}) {
				sb.append(' ').append(f != null ? f.getValue() : "-");
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
