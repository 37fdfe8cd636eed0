/*
 * Tests the log tree: a record reads fields set on its enclosing domain, setting a sent field
 * creates the sent exchange on demand, and getAllRecords flattens nested domains.
 */
package leaf.xlog.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import leaf.xlog.xdts.Operator;
import leaf.xlog.xdts.RST;

import org.junit.jupiter.api.Test;

class ModelTest {

	@Test
	void recordSeesTheFieldOfItsDomain() {
		Domain domain = new Domain();
		Record record = new Record();
		assertNull(record.getField(Operator.class));
		domain.addChild(record);
		// The field is set after the record is attached, so the record must find it through its
		// parent at lookup time.
		domain.setField(Operator.class, new Operator("JA1ZLO"));
		assertEquals("JA1ZLO", record.getFieldValue(Operator.class));
	}

	@Test
	void setSentFieldCreatesTheSent() {
		Record record = new Record();
		record.setSentField(RST.class, new RST(599));
		assertEquals(599, record.getSent().getFieldValue(RST.class));
		// Only the sent exchange was touched, so no rcvd is created.
		assertNull(record.getRcvd());
	}

	@Test
	void findsTheRecordsOfNestedDomains() {
		Domain top = new Domain(), inner = new Domain();
		Record a = new Record(), b = new Record(), c = new Record();
		top.addChild(a);
		top.addChild(inner);
		inner.addChild(b);
		top.addChild(c);
		// Records come in document order, with the inner domain's record between the two records
		// of the top one.
		assertArrayEquals(new Record[] {a, b, c}, top.getAllRecords());
	}
}
