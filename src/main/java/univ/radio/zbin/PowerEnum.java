/*
 * Links zlog.bin output powers to Power values, and each ordinal is the stored byte. The lookups
 * return null when nothing matches.
 */
package univ.radio.zbin;

import leaf.xlog.xdts.Power;

/**
 * zlog.binの出力強度列挙型
 * 
 *
 */
public enum PowerEnum {

	P, L, M, H;

	private final Power power;
	private static PowerEnum[] arr;
	
	private PowerEnum() {
		// Each Power is built from the constant's own name, so "H" maps to H.
		this.power = new Power(name());
	}

	public Power toPower() {
		return power;
	}

	public static PowerEnum valueOf(Power power) {
		if (arr == null) {
			arr = values();
		}
		for (PowerEnum p : arr) {
			if (p.power.equals(power)) {
				return p;
			}
		}
		return null;
	}

	
	public static PowerEnum forIndex(int i) {
		if (arr == null) {
			arr = values();
		}
		for (PowerEnum p : arr) {
			if (p.ordinal() == i) {
				return p;
			}
		}
		return null;
	}

}
