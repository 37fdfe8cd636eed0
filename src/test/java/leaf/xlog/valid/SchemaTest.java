/*
 * Tests schema compilation and validation. compile wraps a body in a schema document named domain.
 * validate wraps records in a matching domain element, decodes them as xlog.xml and asks the
 * schema whether the tree fits. Compiling a schema with a duplicate field or a nameless exchange
 * must fail.
 */
package leaf.xlog.valid;

import static leaf.xlog.TestLogs.decode;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class SchemaTest {

	static final String HEAD = "<schema:document xmlns:schema='schema.priralor.org'"
			+ " xmlns:xdts='xdts.priralor.org' name='domain'>";

	static Schema compile(String body) throws IOException {
		String text = HEAD + body + "</schema:document>";
		return Schema.compile(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	static boolean validate(Schema schema, String records) throws IOException {
		String log = "<domain xmlns:xdts='xdts.priralor.org'>" + records + "</domain>";
		return schema.validate(decode("xlog.xml", log.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void validatesALogThatFitsAndRefusesOneThatDoesNot() throws IOException {
		Schema schema = compile("<schema:document name='record'>"
				+ "<schema:field name='xdts:call'/><schema:field name='xdts:band'/>"
				+ "<schema:exchange name='sent'><schema:field name='xdts:rst'/></schema:exchange>"
				+ "</schema:document>");
		// Fits: call and band are declared on the record, and rst is declared inside sent.
		assertTrue(validate(schema, "<record xdts:call='JA1YWX' xdts:band='7000'><sent xdts:rst='599'/></record>"));
		// mode is not declared on record, so the record is refused.
		assertFalse(validate(schema, "<record xdts:call='JA1YWX' xdts:mode='CW'/>"));
		// Only a sent exchange is declared, so a rcvd exchange is refused even though rst is
		// known.
		assertFalse(validate(schema, "<record xdts:call='JA1YWX'><rcvd xdts:rst='599'/></record>"));
		// number is not declared inside sent.
		assertFalse(validate(schema, "<record><sent xdts:number='100H'/></record>"));
	}

	@Test
	void refusesDuplicateOrNamelessEntries() {
		// A field declared twice and an exchange without a name each make compile throw
		// IOException.
		assertThrows(IOException.class, () -> compile("<schema:field name='xdts:call'/><schema:field name='xdts:call'/>"));
		assertThrows(IOException.class, () -> compile("<schema:exchange/>"));
	}
}
