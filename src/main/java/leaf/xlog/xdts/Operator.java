package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * A representation of a field by a string that represents an operator in a log record.
 */
public final class Operator extends FieldNode<String> {
	
	private final String operator;

	/**
	 * Creates an operator node with the specified content.
	 *
	 * @param operator the operator represented by this node
	 */
	public Operator(String operator) {
		// Every Operator node carries the fixed xdts operator name; the string is kept as given,
		// null included.
		super(DefaultSupport.OPERATOR);
		this.operator = operator;
	}

	@Override
	public final String getValue() {
		return operator;
	}
	
}
