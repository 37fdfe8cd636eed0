package leaf.xlog.serial;

import java.io.IOException;

/**
 * Thrown by decoders and encoders when data does not fit the format.
 */
public class FormatException extends IOException {

    private static final long serialVersionUID = 1L;

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public FormatException(Throwable cause) {
        super(cause);
    }
}
