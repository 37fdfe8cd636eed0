package org.priralor.serial;

import javax.xml.namespace.QName;

/**
 * A contants interface to create standard non namespace specific nodes
 * and extract standard documents and exchanges from the log tree.
 */
public interface StandardSupport {
	
	/** Record tag specification. */
	QName RECORD = new QName("record");
	
	/** Domain tag specification. */
	QName DOMAIN = new QName("domain");
	
	/** Sent element specification. */
	QName SENT = new QName("sent");
	
	/** Received element specification. */
	QName RCVD = new QName("rcvd");
	
	/** Standard documents. */
	QName[] DOCUMENTS = {
		RECORD,
		DOMAIN
	};
	
	/** Standard exchanges. */
	QName[] EXCHANGES = {
		SENT,
		RCVD
	};

}
