package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * A representation of the power in a log record.
 */
public final class Power extends FieldNode<String> {
	
	/*
	 * The power is represented by a string field.
	 */
	private final String power;

	/**
	 * Creates a power node with the specified content.
	 *
	 * @param power the code of the power represented by this node
	 */
	public Power(String power) {
		// Every Power node carries the fixed xdts power name; the string is kept as given, null
		// included.
		super(DefaultSupport.POWER);
		this.power = power;
	}

	@Override
	public final String getValue() {
		return power;
	}
	
}
