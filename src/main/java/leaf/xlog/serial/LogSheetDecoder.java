/*
 * Reads a whole document tree from the stream it was created with.
 */
package leaf.xlog.serial;

import java.io.IOException;

import leaf.xlog.model.Document;

public interface LogSheetDecoder {

    public Document read() throws IOException;

}
