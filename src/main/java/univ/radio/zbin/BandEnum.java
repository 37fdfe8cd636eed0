/*
 * Maps zlog.bin band bytes to Band nodes in kHz and back; forIndex matches a byte against
 * ordinals, valueOf matches a Band by equals, and both return null when nothing matches.
 */
package univ.radio.zbin;

import leaf.xlog.xdts.Band;

/**
 * zlog.binのバンド列挙型．
 * 
 *
 */
public enum BandEnum {

	/**
	 * The ordinal is the band byte in zlog.bin, in zLog's band order; each Band holds kHz.
	 */
	B1_9(1900), B3_5(3500), B7(7000), B10(10000), B14(14000), B18(18000), B21(21000),
	B24(24000), B28(28000), B50(50000), B144(144000), B430(430000), B1200(1200000),
	B2400(2400000), B5600(5600000), B10G(10000000);

	private final Band band;
	private static BandEnum[] arr;

	BandEnum(int kHz) {
		this.band = new Band(kHz);
	}

	public Band toBand() {
		return band;
	}

	public static BandEnum valueOf(Band band) {
		if (arr == null) {
			arr = values();
		}
		for (BandEnum b : arr) {
			if (b.band.equals(band)) {
				return b;
			}
		}
		return null;
	}

	/**
	 * For example, byte 2 gives B7 (7000 kHz), while a negative byte or one above 15 gives null.
	 */
	public static BandEnum forIndex(int i) {
		if (arr == null) {
			arr = values();
		}
		for (BandEnum b : arr) {
			if (b.ordinal() == i) {
				return b;
			}
		}
		return null;
	}

}
