/*
 * Links each zlog.bin mode to a Mode value, and each constant's ordinal is the byte stored in the
 * file. Both lookups search the cached values and return null on no match.
 */
package univ.radio.zbin;

import leaf.xlog.xdts.Mode;

/**
 * zlog.binのモード列挙型．
 * 
 *
 */
public enum ModeEnum {

	/**
	 * Declaration order fixes the stored codes: CW is 0 and OTHERS is 5.
	 */
	CW("CW"), SSB("SSB"), FM("FM"), AM("AM"), RTTY("RTTY"), OTHERS("Others");

	private final Mode mode;
	private static  ModeEnum[] arr;

	ModeEnum(String mode) {
		this.mode = new Mode(mode);
	}

	public Mode toMode() {
		return mode;
	}
	
	public static ModeEnum valueOf(Mode mode) {
		if (arr == null) {
			arr = values();
		}
		for (ModeEnum m : arr) {
			if (m.mode.equals(mode)) {
				return m;
			}
		}
		return null;
	}
	
	public static ModeEnum forIndex(int i) {
		if (arr == null) {
			arr = values();
		}
		for (ModeEnum m : arr) {
			if (m.ordinal() == i) {
				return m;
			}
		}
		return null;
	}
	
}
