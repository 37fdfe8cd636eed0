/*
 * Writes a Document as zlog.bin: a 256-byte zeroed header, then one fixed-size block per record.
 * Each block holds the date, call, sent and received numbers, RST, mode, band, power, operator and
 * notes, with zero bytes between them. Missing fields still take their full width, so every block
 * stays aligned.
 */
package univ.radio.zbin;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import leaf.xlog.model.Document;
import leaf.xlog.model.Rcvd;
import leaf.xlog.model.Record;
import leaf.xlog.model.Sent;
import leaf.xlog.node.Field;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Notes;
import leaf.xlog.xdts.Operator;
import leaf.xlog.xdts.Power;
import leaf.xlog.xdts.RST;

import org.priralor.serial.DefaultEncoder;

/**
 * zlog.binのエンコーダ．
 * 
 *
 */
public final class ZLogEncoder extends DefaultEncoder {

	private final DataOutputStream stream;

	public ZLogEncoder(OutputStream out) {
		this.stream = new DataOutputStream(out);
	}

	@Override
	public void write(Document document) throws IOException {
		// 256バイトのヘッダ領域はゼロで埋める．
		try {
			stream.write(new byte[256]);
			for (Record r : document.getAllRecords()) {
				record(r);
			}
		} finally {
			// The stream is closed even if a record fails, so the caller's stream is always closed
			// afterwards.
			stream.close();
		}
	}
	
	private void record(Record record) throws IOException {
		// One counter is shared by all four padding loops, and each loop resumes where the last
		// one stopped. The loops write 3, 4, 65 and 14 zeros, which makes each block exactly 256
		// bytes.
		int i = 0;
		time(record.getField(Date.class));
		string(12, record.getField(Call.class));
		
		Sent sent = record.getSent();
		Rcvd rcvd = record.getRcvd();
		if (sent == null) {
			// 31 bytes is the length byte plus 30 payload bytes that string(30) would write.
			stream.write(new byte[31]);
		} else {
			string(30, sent.getField(leaf.xlog.xdts.Number.class));
		}
		if (rcvd == null) {
			stream.write(new byte[31]);
		} else {
			string(30, rcvd.getField(leaf.xlog.xdts.Number.class));
		}
		while (i++ < 3) {
			stream.writeByte(0);
		}
		if (rcvd == null) {
			// No received part leaves the two RST bytes zero.
			stream.write(new byte[2]);
		} else {
			rst(rcvd.getField(RST.class));
		}
		while (i++ < 8) {
			stream.writeByte(0);
		}
		mode(record.getField(Mode.class));
		band(record.getField(Band.class));
		power(record.getField(Power.class));
		while (i++ < 74) {
			stream.writeByte(0);
		}
		string(14, record.getField(Operator.class));
		string(66, record.getField(Notes.class));
		while (i++ < 89) {
			stream.writeByte(0);
		}
		stream.flush();
	}
	
	private void time(Date date) throws IOException {
		if (date == null) {
			// An absent date becomes eight zero bytes.
			stream.writeLong(0);
		} else {
			stream.writeLong(TDateTime.encode(date));
		}
	}
	
	private void rst(RST rst) throws IOException {
		// A missing RST defaults to 599. DataOutputStream writes big-endian, so reversing the
		// bytes stores it little-endian: 599 (0x0257) goes out as 57 02.
		int s = rst == null ? 599 : rst.getValue().intValue();
		stream.writeShort(Short.reverseBytes((short)s));
	}
	
	private void mode(Mode mode) throws IOException {
		ModeEnum modeEnum = ModeEnum.valueOf(mode);
		// An unknown mode writes 0, which reads back as CW.
		if (modeEnum == null) {
			stream.writeByte(0);
		} else {
			stream.writeByte(modeEnum.ordinal());
		}
	}
	
	private void band(Band band) throws IOException {
		BandEnum bandEnum = BandEnum.valueOf(band);
		if (bandEnum == null) {
			stream.writeByte(0);
		} else {
			stream.writeByte(bandEnum.ordinal());
		}
	}
	
	private void power(Power power) throws IOException {
		PowerEnum powerEnum = PowerEnum.valueOf(power);
		if (powerEnum == null) {
			// An unknown power writes 0, which reads back as P.
			stream.writeByte(0);
		} else {
			stream.writeByte(powerEnum.ordinal());
		}
	}
	
	private void string(int len, Field<?> f) throws IOException {
		// Writes a length byte, then the SJIS bytes cut or zero-padded to len; the length byte
		// counts the bytes kept.
		String value = f != null ? f.getValue().toString() : "";
		// For example, "JA1ABC" with len 12 writes 6, then the six bytes, then six zeros.
		byte[] bytes = value.getBytes("SJIS");
		stream.writeByte(Math.min(bytes.length, len));
		stream.write(Arrays.copyOf(bytes, len));
	}
	
}
