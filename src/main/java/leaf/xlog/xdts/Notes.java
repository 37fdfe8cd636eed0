package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * An string representation of notes of a log record.
 */
public final class Notes extends FieldNode<String> {
	
	/*
	 * The notes are represented by a string field.
	 */
	private final String notes;

	/**
	 * Creates a notes node with the specified content.
	 *
	 * @param notes the notes represented by this node
	 */
	public Notes(String notes) {
		// Every Notes node carries the fixed xdts notes name; the string is kept as given, null
		// included.
		super(DefaultSupport.NOTES);
		this.notes = notes;
	}

	@Override
	public final String getValue() {
		return notes;
	}

	
}
