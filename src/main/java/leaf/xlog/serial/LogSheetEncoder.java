/*
 * Writes a document tree to the stream it was created with.
 */
package leaf.xlog.serial;

import java.io.IOException;

import leaf.xlog.model.Document;

public interface LogSheetEncoder {

    public void write(Document document) throws IOException;

}
