/*
 * Converts a log file from one format to another: both formats are looked up, the input is decoded
 * whole into a Document, then encoded to the output file.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import leaf.xlog.model.Document;
import leaf.xlog.serial.LogSheetFormat;
import leaf.xlog.serial.LogSheetManager;

/**
 * Converts a log between two formats:
 * java -cp target/classes example/Convert.java FROM IN TO OUT
 */
public class Convert {

	public static void main(String[] args) throws Exception {
		LogSheetManager manager = new LogSheetManager();
		LogSheetFormat from = manager.searchFormat(args[0]);
		LogSheetFormat to = manager.searchFormat(args[2]);
		// Neither file is touched when a name is unknown.
		if (from == null || to == null) {
			throw new IllegalArgumentException("unknown format: " + (from == null ? args[0] : args[2]));
		}
		Document document;
		try (InputStream in = new FileInputStream(args[1])) {
			document = from.decode(in);
		}
		// Opened only after decoding succeeds, since FileOutputStream truncates an existing file.
		try (OutputStream out = new FileOutputStream(args[3])) {
			to.encode(out, document);
		}
	}
}
