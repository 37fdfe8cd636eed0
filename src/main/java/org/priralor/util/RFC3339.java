package org.priralor.util;

import java.text.ParseException;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import leaf.xlog.xdts.Date;

/**
 * Converts RFC 3339 date-time text, such as {@code 2014-06-01T12:34:56+09:00}
 * or {@code 2014-06-01T03:34:56Z}, to a {@link Date} and back.
 */
public final class RFC3339 {

	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

	/**
	 * Parses RFC 3339 date-time text.
	 * 
	 * @param text the date-time text with its offset
	 * @return the date
	 * @throws ParseException if the text is malformed
	 */
	public Date parse(String text) throws ParseException {
		try {
			OffsetDateTime time = OffsetDateTime.parse(text, FORMAT);
			return new Date(java.util.Date.from(time.toInstant()));
		} catch (DateTimeParseException ex) {
			ParseException pe = new ParseException(ex.getMessage(), ex.getErrorIndex());
			pe.initCause(ex);
			throw pe;
		}
	}

	/**
	 * Formats the date as RFC 3339 text with the offset of the default time zone.
	 * 
	 * @param date the date
	 * @return the date-time text
	 */
	public String format(Date date) {
		return date.getValue().toInstant().atZone(ZoneId.systemDefault()).format(FORMAT);
	}
}
