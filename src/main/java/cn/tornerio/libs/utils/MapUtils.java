/*
 * Converts coordinates between decimal degrees and the degrees-and-minutes number used in GPRMC
 * sentences, and formats a signed coordinate as hemisphere, degrees, minutes and seconds.
 */
package cn.tornerio.libs.utils;

public class MapUtils {
	/**
	 * d.dddddd to ddmm.mmmm
	 * */
	public static double toGPRMC(double d) {
		// Example: 31.5 gives degreeInt 31 and min 30.0, so the result is 3130.0.
		int degreeInt = (int) d;
		double min = (d - degreeInt) * 60;
		return degreeInt * 100 + min;

	}

	/**
	 * ddmm.mmmm to d.dddddd
	 * */
	public static double toGPS(double dmm) {
		// Example: 3130.0 / 100 truncates to 31, and the 30 remaining minutes add 0.5, giving
		// 31.5.
		int degreeInt = (int) (dmm / 100);
		double min = (dmm - degreeInt * 100) / 60;
		return min + degreeInt;
	}

	public static String toGpsStr(double d, boolean isLat) {
		StringBuilder sb = new StringBuilder();
		if (isLat) {
			if (d > 0) {
				sb.append("N ");
			} else {
				d = -d;
				sb.append("S ");
			}
		} else {
			if (d > 0) {
				sb.append("E ");
			} else {
				d = -d;
				sb.append("W ");
			}
		}
		// Example: 31.5125 north gives 31, then 30.75 minutes, then 45.00 seconds, so "N
		// 31°30'45.00\"".
		int degreeInt = (int) d;
		sb.append(degreeInt).append("°");

		double min = (d - degreeInt) * 60;
		int minInt = (int) min;
		sb.append(String.format("%02d'", minInt));

		double sed = (min - minInt) * 60;
		sb.append(String.format("%05.2f\"", sed));

		return sb.toString();
	}
}
