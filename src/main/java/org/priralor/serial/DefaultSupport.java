package org.priralor.serial;

import javax.xml.namespace.QName;

/**
 * A contants interface to create default xdts xlog nodes.
 */
public interface DefaultSupport extends StandardSupport {
	
	/** Prefix of the default namespace. */
	String PREFIX = "xdts";
	
	/** Namespace URI of xdts specific nodes and elements. */
	String NSURI = "xdts.priralor.org";
	
	/** Band element specification. */
	QName BAND     = new QName(NSURI, "band",     PREFIX);
	
	/** Call sign element specification. */
	QName CALL     = new QName(NSURI, "call",     PREFIX);
	
	/** Date element specification. */
	QName DATE     = new QName(NSURI, "date",     PREFIX);
	
	/** Frequency element specification. */
	QName FREQ     = new QName(NSURI, "freq",     PREFIX);
	
	/** Mode element specification. */
	QName MODE     = new QName(NSURI, "mode",     PREFIX);
	
	/** Notes element specification. */
	QName NOTES    = new QName(NSURI, "notes",    PREFIX);
	
	/** Number element specification. */
	QName NUMBER   = new QName(NSURI, "number",   PREFIX);
	
	/** Operator element specification. */
	QName OPERATOR = new QName(NSURI, "operator", PREFIX);
	
	/** Power element specification. */
	QName POWER    = new QName(NSURI, "power",    PREFIX);
	
	/** Signal report element specification. */
	QName RST      = new QName(NSURI, "rst",      PREFIX);

}
