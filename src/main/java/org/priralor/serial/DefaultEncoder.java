package org.priralor.serial;

import leaf.xlog.serial.LogSheetEncoder;

/**
 * An abstract base implementation of a xlog encoder.
 */
public abstract class DefaultEncoder implements LogSheetEncoder, DefaultSupport {}
