package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * A representation of a mode or modulation of a contact in a log record.
 */
public final class Mode extends FieldNode<String> {
	
	/*
	 * The mode is represented by a string field.
	 */
	private final String mode;

	/**
	 * Creates a mode node with the specified content.
	 *
	 * @param mode the code of the mode represented by this node
	 */
	public Mode(String mode) {
		// Every Mode node carries the fixed xdts mode name; the string is kept as given, null
		// included.
		super(DefaultSupport.MODE);
		this.mode = mode;
	}

	@Override
	public final String getValue() {
		return mode;
	}
	
}
