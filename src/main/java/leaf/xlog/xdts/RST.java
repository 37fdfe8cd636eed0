package leaf.xlog.xdts;

import leaf.xlog.node.FieldNode;

import org.priralor.serial.DefaultSupport;

/**
 * A representation of a signal report in an exchange.
 */
public final class RST extends FieldNode<Integer> {
	
	private final Integer rst;

	/**
	 * Creates a rst node with the specified content.
	 *
	 * @param rst the signal report represented by this node
	 */
	public RST(Integer rst) {
		super(DefaultSupport.RST);
		this.rst = rst;
	}

	@Override
	public final Integer getValue() {
		return rst;
	}
	
}
