package leaf.xlog.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import leaf.xlog.node.Node;
import leaf.xlog.node.RecursiveNode;

/**
 * Document node - the one connected
 * to the tree structure that covers the entire XLog file.
 */

abstract public class Document extends RecursiveNode {

    /**
     * Creates a DocumentNode
     *
     * @param name the name of the document
     */
    public Document(QName name) {
        super(name);
    }

    /**
     * Returns an array which all records that connect to the document are
     * put in.
     *
     * @return array of all records
     */
    final public Record[] getAllRecords() {
        final List<Record> list = new ArrayList<>();
        addRecords(list);
        return list.toArray(new Record[list.size()]);
    }

    /**
     * Add the records, which connect to the document,
     * to a given {@code list}
     *
     * @param list a list of records
     */
    private final void addRecords(List<Record> list) {
        // Walks depth-first in child order. Record is tested before Document because a Record is
        // itself a Document, so a record's own children are never searched.
        for (Node child : this)
            if (child instanceof Record)
                list.add((Record) child);
            else if (child instanceof Document)
                ((Document) child).addRecords(list);
    }
}
