/*
 * Checks that the sheet manager lists its eight formats in a fixed order and that searchFormat
 * finds each one by its exact name.
 */
package leaf.xlog.serial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LogSheetManagerTest {

	@Test
	void findsTheEightFormatsByName() {
		LogSheetManager manager = new LogSheetManager();
		List<String> names = new ArrayList<>();
		for (LogSheetFormat format : manager.getFormats()) {
			names.add(format.getFormatName());
		}
		assertEquals(List.of("xlog.xml", "xlog.gzip", "zlog.bin", "zlog.all", "zlog.txt",
				"ctestwin", "hltst", "rtcl"), names);
		for (String name : names) {
			assertEquals(name, manager.searchFormat(name).getFormatName());
		}
		// zlog is a prefix of three format names but matches none, so a lookup by a partial name
		// returns null.
		assertNull(manager.searchFormat("zlog"));
	}
}
