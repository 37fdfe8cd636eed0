package univ.radio.zbin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import leaf.xlog.model.Document;
import leaf.xlog.model.Domain;
import leaf.xlog.model.Record;
import leaf.xlog.serial.FormatException;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Notes;
import leaf.xlog.xdts.Operator;
import leaf.xlog.xdts.Power;
import leaf.xlog.xdts.RST;

import org.priralor.serial.DefaultDecoder;

/**
 * zlog.binのデコーダ．ZLogEncoderが書いたものを読み戻す．
 * 
 *
 */
public final class ZLogDecoder extends DefaultDecoder {

	private static final int BLOCK = 256;

	private final DataInputStream stream;

	public ZLogDecoder(InputStream in) {
		this.stream = new DataInputStream(in);
	}

	/**
	 * Skips the 256-byte header, then reads a 256-byte block per record until the stream ends;
	 * the given stream is closed afterwards.
	 */
	@Override
	public Document read() throws IOException {
		try {
			stream.readFully(new byte[BLOCK]);
			Domain domain = new Domain();
			byte[] block = new byte[BLOCK];
			int n;
			while ((n = stream.readNBytes(block, 0, BLOCK)) > 0) {
				if (n < BLOCK) {
					throw new FormatException("block cut short: " + n + " bytes");
				}
				domain.addChild(record(ByteBuffer.wrap(block)));
			}
			return domain;
		} finally {
			stream.close();
		}
	}

	/**
	 * Reads a block laid out as ZLogEncoder.record writes it; zeros leave their fields unset.
	 */
	private Record record(ByteBuffer block) throws IOException {
		Record record = new Record();
		long time = block.getLong(0);
		if (time != 0) {
			record.setField(Date.class, TDateTime.decode(time));
		}
		record.setField(Call.class, field(string(block, 8, 12), Call::new));
		String sent = string(block, 21, 30);
		if (!sent.isEmpty()) {
			record.setSentField(leaf.xlog.xdts.Number.class, new leaf.xlog.xdts.Number(sent));
		}
		String rcvd = string(block, 52, 30);
		if (!rcvd.isEmpty()) {
			record.setRcvdField(leaf.xlog.xdts.Number.class, new leaf.xlog.xdts.Number(rcvd));
		}
		// The RST is a little-endian short.
		int rst = Short.reverseBytes(block.getShort(86));
		if (rst != 0) {
			record.setRcvdField(RST.class, new RST(rst));
		}
		ModeEnum mode = ModeEnum.forIndex(block.get(92));
		record.setField(Mode.class, mode != null ? mode.toMode() : null);
		BandEnum band = BandEnum.forIndex(block.get(93));
		record.setField(Band.class, band != null ? band.toBand() : null);
		PowerEnum power = PowerEnum.forIndex(block.get(94));
		record.setField(Power.class, power != null ? power.toPower() : null);
		record.setField(Operator.class, field(string(block, 160, 14), Operator::new));
		record.setField(Notes.class, field(string(block, 175, 66), Notes::new));
		return record;
	}

	/**
	 * Reads a length byte and the SJIS bytes after it; a length
	 * larger than the field is cut to the field's size.
	 */
	private static String string(ByteBuffer block, int offset, int len) throws IOException {
		int length = Math.min(Byte.toUnsignedInt(block.get(offset)), len);
		return new String(block.array(), offset + 1, length, "SJIS");
	}

}
