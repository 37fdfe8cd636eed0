package univ.radio.zbin;

import java.util.Calendar;
import java.util.TimeZone;

import leaf.xlog.xdts.Date;

/**
 * Delphiのdouble型日時へ変換・逆変換を行う．
 * 
 *
 */
public final class TDateTime {

	// 1日の時間（ミリ秒）
	private static final int MS_OF_DAY = 24 * 60 * 60 * 1000;
	private static final Epoch epoch = new Epoch();
	
	private TDateTime() { }
	
	public static Date decode(long bits) {
		bits = Long.reverseBytes(bits);	// converts BE to LE
		double d = Double.longBitsToDouble(bits);
		// The fraction is the time of day, rounded to the nearest millisecond: 2.75 gives day 2
		// and 64,800,000 ms.
		int time = (int) Math.round((d % 1) * MS_OF_DAY);
		int days = (int) d;
		// 時間の値に重複がある場合は正の方を選択する．
		time = Math.abs(time);
		Calendar c = epoch.getCalendar();
		c.add(Calendar.DAY_OF_YEAR, days);
		c.add(Calendar.MILLISECOND, time);
		return new Date(c.getTime());
	}
	
	public static long encode(Date date) {
		long ms = epoch.getTimeInMillis(date);
		// Whole days come from integer division; e.g. 129,600,000 ms gives 1 plus 0.5.
		double d = ms / MS_OF_DAY;
		double t = ms % MS_OF_DAY;
		d += (ms > 0 ? t : -t) / MS_OF_DAY;
		long b = Double.doubleToLongBits(d);
		return Long.reverseBytes(b);	// LE to BE
	}
	
	private static final class Epoch {
		private final Calendar epoch = Calendar.getInstance();
		private final long unixDiff;
		
		public Epoch() {
	        // Day zero is 30 December 1899 00:00:00.000, in the default time zone.
	        epoch.set(1899, Calendar.DECEMBER, 30, 0, 0, 0);
	        epoch.set(Calendar.MILLISECOND, 0);
	        unixDiff = epoch.getTimeInMillis();
		}
		
		public Calendar getCalendar() {
			// Returns a copy, so the callers' add() calls leave the epoch intact.
			return (Calendar) epoch.clone();
		}
		
		public long getTimeInMillis(Date d) {
			long t = d.getValue().getTime();
			// Counts wall-clock time in the default time zone, as decode adds days to the epoch's
			// calendar, so an offset that differs between the epoch and the date drops out.
			TimeZone zone = epoch.getTimeZone();
			return t + zone.getOffset(t) - unixDiff - zone.getOffset(unixDiff);
		}
	}
}
