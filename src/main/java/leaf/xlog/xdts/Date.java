package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * A representation of the date of a contact in a log record.
 */
public final class Date extends FieldNode<java.util.Date> {
	
	/*
	 * The date is represented by a java.util.Date
	 */
	private final java.util.Date date;

	/**
	 * Creates a date node with the specified content.
	 *
	 * @param date the date represented by this node
	 */
	public Date(java.util.Date date) {
		// Every Date node carries the fixed xdts date name.
		super(DefaultSupport.DATE);
		// The java.util.Date is kept by reference, so a caller mutating it later changes this
		// node's value.
		this.date = date;
	}

	@Override
	public final java.util.Date getValue() {
		return date;
	}
	
}
