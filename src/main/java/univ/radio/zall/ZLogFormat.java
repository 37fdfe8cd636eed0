/*
 * Registers the zLog for Windows all-band text format under the name zlog.all, with the .all
 * extension and the text/plain MIME type. Reading and writing are handed to this package's
 * ZLogDecoder and ZLogEncoder, and the two header lines come in through ZLogSupport.
 */
package univ.radio.zall;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import leaf.xlog.serial.LogSheetDecoder;
import leaf.xlog.serial.LogSheetEncoder;
import leaf.xlog.serial.LogSheetFormat;

/**
 * zLog for Windows Allバンド形式のログ管理クラス．
 * 
 *
 */
public final class ZLogFormat extends LogSheetFormat implements ZLogSupport {
	
	public ZLogFormat() {
		// The name passed up identifies this format to LogSheetFormat.
		super("zlog.all");
	}

	@Override
	public List<String> getExtensions() {
		return Collections.unmodifiableList(Arrays.asList("all"));
	}

	@Override
	public List<String> getMimeTypes() {
		return Collections.unmodifiableList(Arrays.asList("text/plain"));
	}

	@Override
	public String getFormatDescription() {
		return "zlog for Windows all bands text format";
	}

	/**
	 * Each call wraps the caller's stream in a new decoder, so nothing is shared between calls.
	 */
	@Override
	@Deprecated
	public LogSheetDecoder createDecoder(InputStream in) throws IOException {
		return new ZLogDecoder(in);
	}

	@Override
	@Deprecated
	public LogSheetEncoder createEncoder(OutputStream out) throws IOException {
		return new ZLogEncoder(out);
	}

}
