package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * A representation of a field by a numeric string.
 */
public final class Number extends FieldNode<String> {
	
	private final String value;

	/**
	 * Creates a number node with the specified content.
	 *
	 * @param value the value represented by this node
	 */
	public Number(String value) {
		// Every Number node carries the fixed xdts number name; the digits stay a string.
		super(DefaultSupport.NUMBER);
		this.value = value;
	}

	@Override
	public final String getValue() {
		return value;
	}
	
}
