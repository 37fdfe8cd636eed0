package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * A representation of the frequency of a contact in a log record.
 */
public final class Freq extends FieldNode<Integer> {
	
	private final Integer freq;

	/**
	 * Creates a freq node with the specified content.
	 *
	 * @param freq the frequency represented by this node
	 */
	public Freq(Integer freq) {
		super(DefaultSupport.FREQ);
		this.freq = freq;
	}

	@Override
	public final Integer getValue() {
		return freq;
	}
	
}
