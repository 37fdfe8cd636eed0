/*
 * Describes a plain-text log sheet format: it passes "zlog.txt" to the LogSheetFormat constructor,
 * reports a txt extension and a text/plain MIME type, and creates a ZLogDecoder or ZLogEncoder
 * over a given stream.
 */
package univ.radio.ztxt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import leaf.xlog.serial.LogSheetDecoder;
import leaf.xlog.serial.LogSheetEncoder;
import leaf.xlog.serial.LogSheetFormat;

public final class ZLogFormat extends LogSheetFormat implements ZLogSupport {

  public ZLogFormat() {
    super("zlog.txt");
  }

  public List<String> getExtensions() {
    // The list is unmodifiable, so callers cannot change the reported extensions.
    return Collections.unmodifiableList(Arrays.asList("txt"));
  }

  public List<String> getMimeTypes() {
    return Collections.unmodifiableList(Arrays.asList("text/plain"));
  }

  public String getFormatDescription() {
    return "zlog DOS compatible text format";
  }

  @Deprecated
  public LogSheetDecoder createDecoder(InputStream in) throws IOException {
    // Each call builds a new decoder on the caller's stream.
    return new ZLogDecoder(in);
  }

  @Deprecated
  public LogSheetEncoder createEncoder(OutputStream out) throws IOException {
    return new ZLogEncoder(out);
  }

}
