package org.priralor.serial;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Arrays;

import leaf.xlog.node.Field;
import leaf.xlog.serial.FormatException;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Number;
import leaf.xlog.xdts.RST;

/**
 * An abstract plain text encoder to create xlog nodes.
 */
public abstract class PlainTextEncoder extends DefaultEncoder implements Closeable {

	private final PrintStream stream;

	/**
	 * Creates a new text format encoder writing to the output stream.
	 * 
	 * @param out the output stream
	 * @param charset the name of the charset of the output stream
	 * @throws IOException if an I/O error has occurred
	 */
	public PlainTextEncoder(OutputStream out, String charset) throws IOException {
		// Autoflush pushes output out on every println; PrintStream reports write failures only
		// through checkError, not by throwing.
		this.stream = new PrintStream(out, true, charset);
	}
	
	@Override
	public final void close() throws IOException {
		this.stream.close();
	}
	
	/**
	 * Appends the character to the current PrintStream.
	 * 
	 * @param ch the character to print
	 * @throws IOException if an I/O error has occurred
	 */
	protected final void print(char ch) throws IOException {
		this.stream.append(ch);
	}
	
	/**
	 * Prints the string to the current PrintStream.
	 * 
	 * @param s the string to print
	 * @throws IOException if an I/O error has occurred
	 */
	protected final void print(String s) throws IOException {
		this.stream.print(s);
	}
	
	/**
	 * Terminate the current line by writing the line separator.
	 * 
	 * @throws IOException if an I/O error has occurred
	 */
	protected final void println() throws IOException {
		this.stream.println();
	}
	
	/**
	 * Print the string and terminate the current line by writing the line separator.
	 * 
	 * @param s the string to print
	 * @throws IOException if an I/O error has occurred
	 */
	protected final void println(String s) throws IOException {
		this.stream.println(s);
	}
	
	/**
	 * Prints the specified number of characters with space (0x20).
	 * 
	 * @param number the number of characters to print
	 * @throws IOException if an I/O error has occurred
	 */
	protected final void printSpace(int number) throws IOException {
		// Zero prints nothing; a negative count throws NegativeArraySizeException.
		char[] arr = new char[number];
		Arrays.fill(arr, ' ');
		this.stream.print(arr);
	}
	
	/**
	 * Writes a format string to the stream using the specified arguments and
	 * the default locale.
	 *
	 * @param format the format string as in Formatter or String.format methods
	 * @param args arguments references
	 * @throws IOException if an I/O error has occurred
	 */
	protected final void printf(String format, Object... args) throws IOException {
		// The default locale can change number output, for example a decimal comma.
		this.stream.printf(format, args);
	}
	
	/**
	 * Prints the specified string and completes the request to the specified
	 * length with space (0x20).
	 * 
	 * @param number the exact number of characters to print
	 * @param str the string to print
	 * @throws IOException if an I/O error has occurred
	 */
	protected final void print(int number, String str) throws IOException {
		// Null is treated as empty, so the column becomes all spaces.
		str = str != null? str : "";
		// Pads with null chars or truncates to exactly number chars. Example: "K1ABC" at 8 becomes
		// "K1ABC" plus three spaces.
		char[] buf = Arrays.copyOf(str.toCharArray(), number);
		if (str.length() <= number) {
			Arrays.fill(buf, str.length(), number, ' ');
			this.stream.print(buf);
		} else {
			// The message shows only the first number chars, for example "ABCDEFG" at 4 gives "too
			// long: ABCD".
			throw new FormatException("too long: " + new String(buf));
		}
	}
	
	/**
	 * Prints the content of the specified field, or the specified number
	 * of spaces if the field is <code>null</code>.
	 * 
	 * @param number the exact number of characters to print
	 * @param field the field to print
	 * @throws IOException if an I/O error has occurred
	 */
	protected final void print(int number, Field<?> field) throws IOException {
		// A present field whose value is null prints as "null", not as blanks.
		this.print(number, field != null? String.valueOf(field.getValue()) : "");
	}

	/**
	 * Prints the texts in columns and terminates the line. A column starts at
	 * its start and ends one space before the next one starts; the last runs
	 * to the end of the line. A <code>null</code> text leaves its column blank.
	 * 
	 * @param starts the start of each column, 0 based
	 * @param texts the text of each column
	 * @throws IOException if a text is too long for its column
	 */
	protected final void printColumns(int[] starts, String... texts) throws IOException {
		for (int i = 0; i < texts.length; i++) {
			if (i + 1 < starts.length) {
				this.print(starts[i + 1] - starts[i] - 1, texts[i]);
				this.print(' ');
			} else {
				this.print(texts[i] != null? texts[i] : "");
			}
		}
		this.println();
	}

	/**
	 * Returns the value of the field as a string, or <code>null</code> if
	 * the field is <code>null</code>.
	 * 
	 * @param field the field
	 * @return the text or <code>null</code>
	 */
	protected static String text(Field<?> field) {
		return field != null? String.valueOf(field.getValue()) : null;
	}

	/**
	 * Formats the date, or returns <code>null</code> if it is <code>null</code>.
	 * 
	 * @param format the date format
	 * @param date the date
	 * @return the text or <code>null</code>
	 */
	protected static String format(DateFormat format, Date date) {
		return date != null? format.format(date.getValue()) : null;
	}

	/**
	 * Returns the band in MHz: 7000 kHz gives 7 and 1900 kHz gives 1.9.
	 * 
	 * @param band the band in kHz
	 * @return the text or <code>null</code>
	 */
	protected static String mhz(Band band) {
		if (band == null) return null;
		return BigDecimal.valueOf(band.getValue(), 3).stripTrailingZeros().toPlainString();
	}

	/**
	 * Joins the RST and the number with a space, as in <code>599 100H</code>.
	 * 
	 * @param rst the RST or <code>null</code>
	 * @param number the number or <code>null</code>
	 * @return the text or <code>null</code> if both are <code>null</code>
	 */
	protected static String exchange(RST rst, Number number) {
		if (rst == null) return text(number);
		return number != null? rst.getValue() + " " + number.getValue() : text(rst);
	}

}
