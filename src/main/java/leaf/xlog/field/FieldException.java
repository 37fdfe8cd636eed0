/*
 * Checked exception carrying only a message; FieldManager throws it when no factory supports a
 * field name.
 */
package leaf.xlog.field;

public class FieldException extends Exception {

	private static final long serialVersionUID = 1L;

	public FieldException(String msg) {
		super(msg);
	}
}
