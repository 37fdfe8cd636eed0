package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * A representation of the band of a contact in a log record, in kHz.
 */
public final class Band extends FieldNode<Integer> {
	
	private final Integer band;

	/**
	 * Creates a band node with the specified content.
	 *
	 * @param band the band in kHz represented by this node
	 */
	public Band(Integer band) {
		super(DefaultSupport.BAND);
		this.band = band;
	}

	@Override
	public final Integer getValue() {
		return band;
	}
	
}
