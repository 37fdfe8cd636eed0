package org.priralor.serial;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParsePosition;

import leaf.xlog.model.Domain;
import leaf.xlog.model.Record;
import leaf.xlog.serial.FormatException;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Number;
import leaf.xlog.xdts.RST;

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

	/**
	 * Reads the next lines and checks that they are the given header lines.
	 * 
	 * @param headers the expected header lines
	 * @throws IOException if a line is not the expected one
	 */
	private void readHeader(String... headers) throws IOException {
		for (String header : headers) {
			if (!header.equals(this.readLine())) throw this.parseError("illegal header");
		}
	}

	/**
	 * Checks the header lines, skips the leading lines that match the
	 * pattern, then reads each further line that is not empty into a Record
	 * by the columns. The stream is closed afterwards.
	 * 
	 * @param leading the pattern of the leading lines to skip; "" skips empty lines alone
	 * @param starts the start of each column, 0 based
	 * @param parser makes a Record of the texts of the columns
	 * @param headers the expected header lines
	 * @return a Domain holding the Records in line order
	 * @throws IOException if a header or a line does not fit
	 */
	protected final Domain readDocument(String leading, int[] starts, RecordParser parser, String... headers)
			throws IOException {
		try {
			this.readHeader(headers);
			Domain domain = new Domain();
			String next = this.readLine();
			while (next != null && next.matches(leading)) {
				next = this.readLine();
			}
			for (; next != null; next = this.readLine()) {
				if (!next.isEmpty()) domain.addChild(parser.parse(this.columns(starts)));
			}
			return domain;
		} finally {
			this.close();
		}
	}

	/**
	 * Makes a Record of the texts of the columns of a line.
	 */
	protected interface RecordParser {

		/**
		 * @param columns the trimmed texts of the columns
		 * @return the Record
		 * @throws IOException if a text is malformed
		 */
		Record parse(String[] columns) throws IOException;
	}

	/**
	 * Splits the current line into trimmed columns. A column starts at its
	 * start and ends one space before the next one starts; the last runs to
	 * the end of the line.
	 * 
	 * @param starts the start of each column, 0 based
	 * @return the trimmed texts of the columns
	 * @throws IOException if a column does not end with a space
	 */
	protected final String[] columns(int... starts) throws IOException {
		String[] texts = new String[starts.length];
		for (int i = 0; i < starts.length; i++) {
			int end = i + 1 < starts.length ? starts[i + 1] - 1 : -1;
			try {
				texts[i] = this.substringCurrentLine(starts[i], end);
			} catch (IOException ex) {
				throw ex;
			} catch (Exception ex) {
				throw this.parseError(starts[i], ex);
			}
		}
		return texts;
	}

	/**
	 * Parses the pieces, joined with spaces, as a whole with the format, or
	 * returns <code>null</code> when the first piece is blank.
	 * 
	 * @param format the date format
	 * @param column the parsed column
	 * @param pieces the date and time texts
	 * @return the date or <code>null</code>
	 * @throws FormatException if the text is not a date of the format
	 */
	protected final Date parseDate(DateFormat format, int column, String... pieces) throws FormatException {
		if (pieces[0].isEmpty()) return null;
		String text = String.join(" ", pieces);
		ParsePosition pos = new ParsePosition(0);
		java.util.Date date = format.parse(text, pos);
		if (date == null || pos.getIndex() < text.length()) {
			throw this.parseError(column, "illegal date '" + text + "'");
		}
		return new Date(date);
	}

	/**
	 * Parses a signal report, or returns <code>null</code> for a blank text.
	 * 
	 * @param column the parsed column
	 * @param text the RST text
	 * @return the RST or <code>null</code>
	 * @throws FormatException if the text is not a number
	 */
	protected final RST parseRST(int column, String text) throws FormatException {
		if (text.isEmpty()) return null;
		try {
			return new RST(Integer.valueOf(text));
		} catch (NumberFormatException ex) {
			throw this.parseError(column, "illegal RST '" + text + "'");
		}
	}

	/**
	 * Parses a band written in MHz, such as 1.9 or 430, into a Band in kHz,
	 * or returns <code>null</code> for a blank text.
	 * 
	 * @param column the parsed column
	 * @param text the MHz text
	 * @return the Band or <code>null</code>
	 * @throws FormatException if the text is not a number of whole kHz
	 */
	protected final Band parseBand(int column, String text) throws FormatException {
		if (text.isEmpty()) return null;
		try {
			return new Band(new BigDecimal(text).movePointRight(3).intValueExact());
		} catch (ArithmeticException | NumberFormatException ex) {
			throw this.parseError(column, "illegal MHz '" + text + "'");
		}
	}

	/**
	 * Splits an exchange column at its first space into RST and number; a
	 * column with one word holds the number alone.
	 * 
	 * @param text the column text
	 * @return the RST text and the number text, either may be empty
	 */
	protected static String[] splitExchange(String text) {
		int pos = text.indexOf(' ');
		if (pos < 0) return new String[] {"", text};
		return new String[] {text.substring(0, pos), text.substring(pos + 1).trim()};
	}

	/**
	 * Sets the RST and the number on the Sent of the record; a blank one is
	 * left unset, and no Sent is made for two blanks.
	 * 
	 * @param record the record
	 * @param rst the RST or <code>null</code>
	 * @param number the number text
	 */
	protected static void setSent(Record record, RST rst, String number) {
		if (rst != null) record.setSentField(RST.class, rst);
		if (!number.isEmpty()) record.setSentField(Number.class, new Number(number));
	}

	/**
	 * Sets the RST and the number on the Rcvd of the record; a blank one is
	 * left unset, and no Rcvd is made for two blanks.
	 * 
	 * @param record the record
	 * @param rst the RST or <code>null</code>
	 * @param number the number text
	 */
	protected static void setRcvd(Record record, RST rst, String number) {
		if (rst != null) record.setRcvdField(RST.class, rst);
		if (!number.isEmpty()) record.setRcvdField(Number.class, new Number(number));
	}

}
