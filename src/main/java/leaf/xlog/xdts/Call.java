package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * A representation of a call sign of a station in a log record.
 */
public final class Call extends FieldNode<String> {
	
	private final String callSign;

	/**
	 * Creates a call sign node with the specified content.
	 *
	 * @param callSign the call sign represented by this node
	 */
	public Call(String callSign) {
		// Every Call node carries the fixed xdts call name; only the stored string differs, null
		// included.
		super(DefaultSupport.CALL);
		this.callSign = callSign;
	}

	@Override
	public final String getValue() {
		return callSign;
	}
	
}
