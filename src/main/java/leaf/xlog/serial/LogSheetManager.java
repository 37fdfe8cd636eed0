/*
 * Discovers LogSheetFormat providers through ServiceLoader, then lists them or finds one by its
 * name.
 */
package leaf.xlog.serial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

public final class LogSheetManager {

	private final ServiceLoader<LogSheetFormat> loader;

	public LogSheetManager() {
		this(LogSheetManager.class.getClassLoader());
	}

	public LogSheetManager(ClassLoader cl) {
		loader = ServiceLoader.load(LogSheetFormat.class, cl);
	}

	/**
	 * Each call builds a new read-only list from the loader.
	 */
	public List<LogSheetFormat> getFormats() {
		List<LogSheetFormat> list = new ArrayList<LogSheetFormat>();
		for (LogSheetFormat f : loader)
			list.add(f);
		return Collections.unmodifiableList(list);
	}

	/**
	 * Returns the first format whose name equals the argument, or null when none matches.
	 */
	public LogSheetFormat searchFormat(String name) {
		for (LogSheetFormat format : loader)
			if (format.getFormatName().equals(name))
				return format;
		return null;
	}

}
