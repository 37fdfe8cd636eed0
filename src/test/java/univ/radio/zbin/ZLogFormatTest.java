/*
 * Tests the binary zlog.bin format. The hand-built block shows its layout: a 256-byte head, then
 * records whose little-endian fields sit at fixed offsets. The date is a double counting days from
 * 1899-12-30 plus the fraction of the day, and each string is a length byte followed by SJIS text.
 * The tests round-trip every field and every minute of a day, cut a long note to its 66-byte slot,
 * and refuse a short block.
 */
package univ.radio.zbin;

import static leaf.xlog.TestLogs.SJIS;
import static leaf.xlog.TestLogs.date;
import static leaf.xlog.TestLogs.decode;
import static leaf.xlog.TestLogs.describe;
import static leaf.xlog.TestLogs.encode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDate;
import java.util.Arrays;

import leaf.xlog.model.Document;
import leaf.xlog.model.Domain;
import leaf.xlog.model.Record;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Notes;
import leaf.xlog.xdts.Number;
import leaf.xlog.xdts.Operator;
import leaf.xlog.xdts.Power;
import leaf.xlog.xdts.RST;

import org.junit.jupiter.api.Test;

class ZLogFormatTest {

	/**
	 * Fills every field the format stores except the sent RST, so the round trip also covers a
	 * value left unset.
	 */
	static Record record(Date date, String call, int band, String mode, String power, String notes) {
		Record r = new Record();
		r.setField(Date.class, date);
		r.setField(Call.class, new Call(call));
		r.setField(Band.class, new Band(band));
		r.setField(Mode.class, new Mode(mode));
		r.setField(Power.class, new Power(power));
		r.setField(Operator.class, new Operator("JA1ZLO"));
		r.setField(Notes.class, new Notes(notes));
		r.setSentField(Number.class, new Number("100H"));
		r.setRcvdField(RST.class, new RST(579));
		r.setRcvdField(Number.class, new Number("13M"));
		return r;
	}

	@Test
	void writesAndReadsBackEveryField() throws IOException {
		Domain log = new Domain();
		// Adding 56789 ms gives seconds and milliseconds past the minute, which must survive the
		// double and show as such in the summary.
		java.util.Date ms = new java.util.Date(date(2014, 6, 1, 12, 34).getValue().getTime() + 56789);
		log.addChild(record(new Date(ms), "JA1YWX", 1900, "CW", "L", "テスト"));
		// A band of 10000000, the mode Others and the power H must also come back as written.
		log.addChild(record(date(2014, 6, 1, 23, 59), "JR1ZTT", 10000000, "Others", "H", "59"));
		log.addChild(record(date(2015, 1, 2, 0, 0), "7K1ABC", 430000, "RTTY", "M", "x"));
		Document back = decode("zlog.bin", encode("zlog.bin", log));
		assertEquals(describe(log), describe(back));

		// Every minute of a day comes back exact.
		Domain day = new Domain();
		// 1440 records, one per minute, check that no minute is turned into its neighbour when it
		// becomes a fraction of a day and back.
		for (int minute = 0; minute < 24 * 60; minute++) {
			Record r = new Record();
			r.setField(Date.class, date(2014, 6, 1, minute / 60, minute % 60));
			day.addChild(r);
		}
		Record[] written = day.getAllRecords();
		Record[] read = decode("zlog.bin", encode("zlog.bin", day)).getAllRecords();
		for (int i = 0; i < read.length; i++) {
			assertEquals(written[i].getField(Date.class), read[i].getField(Date.class));
		}
		// The loop runs over the records read, so this count catches a decode that returns too few
		// records.
		assertEquals(24 * 60, read.length);
	}

	@Test
	void cutsALongNoteAndItsLengthByteToTheField() throws IOException {
		Domain log = new Domain();
		log.addChild(record(date(2014, 6, 1, 12, 34), "JA1YWX", 1900, "CW", "L", "A".repeat(300)));
		byte[] data = encode("zlog.bin", log);
		// The first record's note length byte is at offset 175 after the 256-byte head. A
		// 300-character note is stored with length 66, the size of its slot.
		assertEquals(66, data[256 + 175]);
		assertEquals("A".repeat(66), decode("zlog.bin", data).getAllRecords()[0].getFieldValue(Notes.class));
	}

	@Test
	void readsABlockBuiltByHand() throws IOException {
		// 512 bytes hold the head and one record. Everything not written below stays zero.
		ByteBuffer file = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
		// 1899-12-30 is day 0, so the date is the difference of the two epoch days; 12:34 adds 754
		// of 1440 minutes, about 0.5236 of a day.
		long days = LocalDate.of(2014, 6, 1).toEpochDay() - LocalDate.of(1899, 12, 30).toEpochDay();
		file.putDouble(256, days + (12 * 60 + 34) / 1440.0);
		// As the expected line shows, the call is at offset 8, the sent number at 21, the rcvd
		// number at 52, the rcvd RST at 86 and the operator at 160.
		string(file, 256 + 8, 6, "JA1YWX");
		string(file, 256 + 21, 4, "100H");
		string(file, 256 + 52, 3, "13M");
		file.putShort(256 + 86, (short) 579);
		file.put(256 + 92, (byte) 1).put(256 + 93, (byte) 2).put(256 + 94, (byte) 3);
		string(file, 256 + 160, 6, "JA1ZLO");
		// The length byte says more than the 66 bytes of the notes, which cut it.
		char[] notes = new char[70];
		Arrays.fill(notes, 'A');
		string(file, 256 + 175, 70, new String(notes, 0, 66));
		// The note reads back as exactly 66 characters, and the sent RST, never written, shows as
		// a dash.
		assertEquals("2014-06-01 12:34:00.000 JA1YWX 7000 SSB H JA1ZLO " + new String(notes, 0, 66)
				+ " - 100H 579 13M\n", describe(decode("zlog.bin", file.array())));
	}

	/**
	 * Writes length as the byte at offset and the SJIS bytes of text right after it. The length is
	 * taken as given, not from text, so the notes case can claim more than it writes.
	 */
	static void string(ByteBuffer file, int offset, int length, String text) {
		file.put(offset, (byte) length).put(offset + 1, text.getBytes(SJIS));
	}

	@Test
	void refusesABlockCutShort() {
		// 356 bytes hold the head but only part of one record, so decoding must throw IOException.
		assertThrows(IOException.class, () -> decode("zlog.bin", new byte[256 + 100]));
	}
}
