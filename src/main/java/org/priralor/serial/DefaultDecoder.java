package org.priralor.serial;

import java.util.function.Function;

import leaf.xlog.node.Field;
import leaf.xlog.serial.LogSheetDecoder;

/**
 * An base implementation of a xlog decoder.
 */
public abstract class DefaultDecoder implements LogSheetDecoder, DefaultSupport {

	/**
	 * Makes a field of the text, or returns <code>null</code> for an empty
	 * text, which leaves the field unset when it is given to setField.
	 * 
	 * @param text the text
	 * @param constructor makes the field of a text
	 * @return the field or <code>null</code>
	 */
	protected static <F extends Field<?>> F field(String text, Function<String, F> constructor) {
		return text.isEmpty() ? null : constructor.apply(text);
	}
}
