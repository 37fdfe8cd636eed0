/*
 * Schema nodes that check a tree of Document, Exchange and Field nodes. Each schema carries its
 * kind's QName as its own name, plus a target name that a node must carry to match. validate walks
 * the node tree: for each child node it finds a matching child schema and recurses, so the schema
 * tree built by SchemaDecoder drives the check. Node order and counts are not checked, and a
 * schema child that matches nothing in the data causes no failure.
 */
package org.priralor.valid;

import javax.xml.namespace.QName;

import leaf.xlog.model.Document;
import leaf.xlog.model.Exchange;
import leaf.xlog.node.Field;
import leaf.xlog.node.Node;
import leaf.xlog.valid.Schema;

abstract class SchemaImpl extends Schema implements SchemaSupport {
    private final QName targetName;

    public SchemaImpl(QName name, QName target) {
	super(name);
	targetName = target;
    }

    public final QName getTargetName() {
	return targetName;
    }

    /**
     * These overloads admit only the three schema kinds as children, which the cast in
     * searchSchema depends on.
     */
    protected final void addChild(DocumentSchema c) {
	super.addChild(c);
    }

    protected final void addChild(ExchangeSchema c) {
	super.addChild(c);
    }

    protected final void addChild(FieldSchema c) {
	super.addChild(c);
    }

    /**
     * Rejects a child whose target equals the target of an existing child of the same kind;
     * children of other kinds are ignored, so a field and an exchange may both target 'call'.
     */
    public final boolean canAdd(DocumentSchema ds) {
	for (Node c: this) {
	    if (c instanceof DocumentSchema) {
		DocumentSchema d = (DocumentSchema) c;
		if (ds.hasSameTarget(d)) {
		    return false;
		}
	    }
	}
	return true;
    }

    public final boolean canAdd(ExchangeSchema es) {
	for (Node c: this) {
	    if (c instanceof ExchangeSchema) {
		ExchangeSchema e = (ExchangeSchema) c;
		if (es.hasSameTarget(e)) {
		    return false;
		}
	    }
	}
	return true;
    }

    public final boolean canAdd(FieldSchema fs) {
	for (Node c: this) {
	    if (c instanceof FieldSchema) {
		FieldSchema f = (FieldSchema) c;
		if (fs.hasSameTarget(f)) {
		    return false;
		}
	    }
	}
	return true;
    }

    /**
     * Returns the first child schema whose isTarget accepts the node, or null when none does.
     */
    private final SchemaImpl searchSchema(Node child) {
	for (Node node: this) {
	    SchemaImpl scm = (SchemaImpl) node;
	    if (scm.isTarget(child)) {
		return scm;
	    }
	}
	return null;
    }

    @Override
    public final boolean validate(Node node) {
	if (!isTarget(node)) {
	    return false;
	}
	// A node with no children passes once it matches; any child with no matching schema, or one
	// that fails its schema, fails the whole node.
	for (Node c: node) {
	    SchemaImpl scm = searchSchema(c);
	    if (scm == null) {
		return false;
	    }
	    if (!scm.validate(c)) {
		return false;
	    }
	}
	return true;
    }

    public abstract boolean isTarget(Node node);

    public final static class DocumentSchema extends SchemaImpl {
	public DocumentSchema(QName target) {
	    super(DOCUMENT, target);
	}

	public final boolean hasSameTarget(DocumentSchema ds) {
	    return getTargetName().equals(ds.getTargetName());
	}

	@Override
	public final boolean isTarget(Node node) {
	    if (!(node instanceof Document)) {
		return false;
	    }
	    return node.getName().equals(getTargetName());
	}
    }

    public final static class ExchangeSchema extends SchemaImpl {
	public ExchangeSchema(QName target) {
	    super(EXCHANGE, target);
	}

	public final boolean hasSameTarget(ExchangeSchema es) {
	    return getTargetName().equals(es.getTargetName());
	}

	@Override
	public final boolean isTarget(Node node) {
	    if (!(node instanceof Exchange)) {
		return false;
	    }
	    return node.getName().equals(getTargetName());
	}
    }

    public final static class FieldSchema extends SchemaImpl {
	public FieldSchema(QName target) {
	    super(FIELD, target);
	}

	public final boolean hasSameTarget(FieldSchema fs) {
	    return getTargetName().equals(fs.getTargetName());
	}

	@Override
	public final boolean isTarget(Node node) {
	    if (!(node instanceof Field)) {
		return false;
	    }
	    return getTargetName().equals(node.getName());
	}
    }
}
