/*
 * Tests that the field manager turns attribute text into typed field nodes and back again. For
 * each name, check parses through the cache and writes back through the factory, so every
 * supported name must have both, and the written text must equal the input exactly. Two spellings
 * of one moment must parse to equal date fields, and a name outside the supported set must raise
 * FieldException.
 */
package leaf.xlog.field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javax.xml.namespace.QName;

import leaf.xlog.node.Field;
import leaf.xlog.xdts.Band;
import leaf.xlog.xdts.Call;
import leaf.xlog.xdts.Date;
import leaf.xlog.xdts.Freq;
import leaf.xlog.xdts.Mode;
import leaf.xlog.xdts.Notes;
import leaf.xlog.xdts.Number;
import leaf.xlog.xdts.Operator;
import leaf.xlog.xdts.Power;
import leaf.xlog.xdts.RST;

import org.junit.jupiter.api.Test;
import org.priralor.serial.DefaultSupport;

class FieldManagerTest {

	private final FieldManager manager = new FieldManager();

	/**
	 * Parses text through the cache for name, then checks the concrete field class, the value, and
	 * that the factory writes back the very same text, so a format that pads or rewrites what it
	 * reads fails here.
	 */
	private void check(QName name, String text, Class<?> type, Object value) throws Exception {
		Field<?> field = manager.getCache(name).get(text);
		assertEquals(type, field.getClass());
		assertEquals(value, field.getValue());
		assertEquals(text, manager.getFactory(name).serialize(field));
	}

	@Test
	void convertsEachFieldBothWays() throws Exception {
		// The time is built in the local zone and formatted with its offset, so the parser must
		// honour that offset to reach the same instant as the expected java.util.Date.
		ZonedDateTime time = ZonedDateTime.of(2014, 6, 1, 12, 34, 56, 0, ZoneId.systemDefault());
		check(DefaultSupport.DATE, time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
				Date.class, java.util.Date.from(time.toInstant()));
		check(DefaultSupport.BAND, "7000", Band.class, 7000);
		check(DefaultSupport.FREQ, "7012", Freq.class, 7012);
		check(DefaultSupport.RST, "599", RST.class, 599);
		check(DefaultSupport.CALL, "JA1YWX", Call.class, "JA1YWX");
		check(DefaultSupport.MODE, "CW", Mode.class, "CW");
		check(DefaultSupport.NOTES, "テスト", Notes.class, "テスト");
		check(DefaultSupport.NUMBER, "100H", Number.class, "100H");
		check(DefaultSupport.OPERATOR, "JA1ZLO", Operator.class, "JA1ZLO");
		check(DefaultSupport.POWER, "H", Power.class, "H");
	}

	@Test
	void readsDatesWithAnyOffset() throws Exception {
		FieldCache<Field<?>> dates = manager.getCache(DefaultSupport.DATE);
		// 12:34:56 at +09:00 is 03:34:56 in UTC, so both strings name one instant and must give
		// equal fields.
		assertEquals(dates.get("2014-06-01T12:34:56+09:00"), dates.get("2014-06-01T03:34:56Z"));
	}

	@Test
	void refusesAnUnknownName() {
		// qth in the xdts namespace is not a supported name, so getCache must throw rather than
		// return anything.
		assertThrows(FieldException.class, () -> manager.getCache(new QName("xdts.priralor.org", "qth")));
	}
}
