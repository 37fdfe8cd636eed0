package org.priralor.serial;

import leaf.xlog.serial.LogSheetDecoder;

/**
 * An base implementation of a xlog decoder.
 */
public abstract class DefaultDecoder implements LogSheetDecoder, DefaultSupport {}
