/*
 * Registers the zlog.bin binary format with the .zlo extension and the octet-stream MIME type.
 * Decoding goes to ZLogDecoder and encoding to ZLogEncoder, which writes the 256-byte header and
 * 256-byte record blocks. The class also inherits the text header constants through ZLogSupport.
 */
package univ.radio.zbin;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import leaf.xlog.serial.LogSheetDecoder;
import leaf.xlog.serial.LogSheetEncoder;
import leaf.xlog.serial.LogSheetFormat;

import univ.radio.zall.ZLogSupport;

/**
 * zlog.binファイルの管理クラス．
 * 
 *
 */
public final class ZLogFormat extends LogSheetFormat implements ZLogSupport {
	
	public ZLogFormat() {
		// The name passed up identifies this binary format to LogSheetFormat.
		super("zlog.bin");
	}
	
	@Override
	public List<String> getExtensions() {
		return Collections.unmodifiableList(Arrays.asList("zlo"));
	}


	@Override
	public List<String> getMimeTypes() {
		List<String> list = Arrays.asList("application/octet-stream");
		return Collections.unmodifiableList(list);
	}


	@Override
	public String getFormatDescription() {
		return "zlog binary file format";
	}


	@Override
	public LogSheetDecoder createDecoder(InputStream in) {
		return new ZLogDecoder(in);
	}

	@Override
	public LogSheetEncoder createEncoder(OutputStream out) {
		return new ZLogEncoder(out);
	}
	
}
