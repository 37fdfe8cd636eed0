/*
 * Names used by the schema decoder and schema classes: three element kinds in the schema
 * namespace, the unqualified name attribute, and SCHEMAS, the kinds a document may contain.
 */
package org.priralor.valid;

import javax.xml.namespace.QName;

import org.priralor.serial.StandardSupport;

public interface SchemaSupport extends StandardSupport {

    String PREFIX = "schema";

    String NSURI = "schema.priralor.org";

    QName NAME  = new QName("name");

    QName DOCUMENT = new QName(NSURI, "document", PREFIX);

    QName EXCHANGE = new QName(NSURI, "exchange", PREFIX);

    QName FIELD    = new QName(NSURI, "field",    PREFIX);

    QName[] SCHEMAS = {DOCUMENT, EXCHANGE, FIELD};
}
