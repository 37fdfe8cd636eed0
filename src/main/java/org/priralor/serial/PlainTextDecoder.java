package org.priralor.serial;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import leaf.xlog.serial.FormatException;

/**
 * An abstract plain text decoder to create xlog nodes.
 */
public abstract class PlainTextDecoder extends DefaultDecoder implements Closeable {
	
	/*
	 * Parsing error messages.
	 */
	private static final String ERR_LINE_COLUMN = "%s at line: %d column: %d\n%s";
	/**
	 * Message, line number, optional column, then the raw current line on its own line.
	 */
	private static final String ERR_LINE        = "%s at line: %d\n%s";

	/* 
	 * Line number reader for error messages.
	 */
	private final LineNumberReader reader; 
	
	/* 
	 * Current line reader content.
	 */
	private String line;

	/**
	 * Creates a new text format decoder.
	 * 
	 * @param in the input stream
	 * @param charset the name of the charset of the input stream
	 * @throws IOException if an I/O error has occurred
	 */
	public PlainTextDecoder(InputStream in, String charset) throws IOException {
		// An unknown charset name fails here with an IOException.
		this.reader = new LineNumberReader(new InputStreamReader(in, charset));
	}
	
	@Override
	public final void close() throws IOException {
		this.reader.close();
	}
	
	/**
	 * Reads the next line, trims trailing spaces and control characters and
	 * returns the string, or <code>null</code> at the end of the stream.
	 * 
	 * @return the next line
	 * @throws IOException if an I/O error occurred
	 */
	protected final String readLine() throws IOException {
		// The raw line is kept because substringCurrentLine and parseError read it; until readLine
		// returns a line it is null.
		if ((this.line = reader.readLine()) == null) return null;
		char[] chars = this.line.toCharArray();
		int len = chars.length;
		// Only trailing characters up to space are stripped, tabs and CR included; leading spaces
		// stay so column positions hold. Example: "K1ABC 599\t\r" becomes "K1ABC 599".
		while(len > 0 && chars[len-1] <= ' ') {
			len--;
		}
		// A new string is made only when something was stripped.
		if (len < chars.length) this.line = this.line.substring(0, len);
		return this.line;
	}
	
	/**
	 * Return the current line number.
	 * 
	 * @return the current line number
	 */
	public final int getLineNumber() {
		// Counts lines read so far: after the first readLine this is 1.
		return this.reader.getLineNumber();
	}

	/**
	 * Gets the trimmed substring of the current line between the specified
	 * columns.
	 * <p>
	 * An empty string is returned if the line is not longer than the
	 * startColumn value. If endColumn is negative or not inside the line,
	 * the trimmed rest of the line starting from startColumn is returned.
	 * Otherwise the character at endColumn must be a space (0x20).
	 * </p>
	 *
	 * @param startColumn the begin of the token column (included), 0 based
	 * @param endColumn the limit of the token column (not included), 0 based
	 * @return the substring of the current line
	 * @throws Exception if the character at endColumn is not a space
	 */
	protected String substringCurrentLine(int startColumn, int endColumn) throws Exception {
		// Requires a current line from readLine.
		if (this.line.length() <= startColumn) return "";
		// A negative or past-the-end endColumn takes the trimmed rest of the line.
		if (endColumn < 0 || endColumn >= this.line.length()) return this.line.substring(startColumn).trim();
		// Example on "K1ABC 599": columns 0 to 5 give "K1ABC" since column 5 is a space; endColumn
		// 3 finds 'B' and throws.
		char last = this.line.charAt(endColumn);
		if (last != ' ') throw this.parseError(endColumn, "illegal character '" + last + "'");
		return this.line.substring(startColumn, endColumn).trim();
	}

	/**
	 * Gets a parse error.
	 * 
	 * @param cause the error cause
	 * @return the resulting exception
	 */
	protected final FormatException parseError(Throwable cause) {
		int ln = this.reader.getLineNumber();
		// After end of stream line is null and is printed as "null".
		String msg = String.format(ERR_LINE, cause.getMessage(), ln, line);
		return new FormatException(msg, cause);
	}
	
	/**
	 * Gets a parse error.
	 * 
	 * @param message the error message
	 * @return the resulting exception
	 */
	protected final FormatException parseError(String message) {
		String msg = String.format(ERR_LINE, message, this.getLineNumber(), line);
		return new FormatException(msg);
	}
	
	
	/**
	 * Gets a parse error.
	 * 
	 * @param column the parsed column
	 * @param cause the error cause
	 * @return the resulting exception
	 */
	protected final FormatException parseError(int column, Throwable cause) {
		// A cause without a message prints "null".
		String causemsg = cause.getMessage();
		int ln = this.reader.getLineNumber();
		String msg = String.format(ERR_LINE_COLUMN, causemsg, ln, column, line);
		return new FormatException(msg, cause);
	}
	
	/**
	 * Gets a parse error.
	 * 
	 * @param column the parsed column
	 * @param message the error message
	 * @return the resulting exception
	 */
	protected final FormatException parseError(int column, String message) {
		int ln = this.reader.getLineNumber();
		String msg = String.format(ERR_LINE_COLUMN, message, ln, column, line);
		return new FormatException(msg);
	}

}
