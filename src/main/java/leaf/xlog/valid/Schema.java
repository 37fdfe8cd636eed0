package leaf.xlog.valid;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.namespace.QName;

import leaf.xlog.node.InnerNode;
import leaf.xlog.node.Node;

import org.priralor.valid.SchemaDecoder;

/**
 * A {@link Node} that defines the structure of the document.
 */
public abstract class Schema extends InnerNode {
	
	/**
	 * Create a new Schema.
	 * 
	 * @param name the schema qualified name
	 */
	public Schema(QName name) {
		// The qualified name is handed to InnerNode unchanged.
		super(name);
	}

	/**
	 * Validates the specified node against this schema and returns
	 * <code>true</code> if the node is a valid instance of the
	 * element schema.
	 * 
	 * @param  node the instance to validate
	 * @return <code>true</code> if the specified node is a valid, or
	 *         <code>false</code> otherwise
	 */
	public abstract boolean validate(Node node);
	
	/**
	 * Compiles a schema definition read from the specified stream, and
	 * returns the schema definition.
	 * 
	 * @param  schemaInfo the schema information
	 * @return the compiled schema
	 * @throws IOException if an error is occurred during the compilation
	 */
	public static Schema compile(InputStream schemaInfo) throws IOException {
		// Each call builds a new SchemaDecoder over the given stream, so separate compilations
		// share no decoder instance.
		return new SchemaDecoder(schemaInfo).decode();
	}
	
}
