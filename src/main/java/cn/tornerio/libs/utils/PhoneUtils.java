/*
 * Checks that the whole string matches an 11-character mobile-number pattern that begins with 1,
 * and matches rejects any extra characters.
 */
package cn.tornerio.libs.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

	public static boolean isPhoneNum(String num) {
		Pattern p;
		Matcher m;
		p = Pattern.compile("1[3|4|5|6|7|8|9|][0-9]{9}");
		m = p.matcher(num);
		return m.matches();

	}
}
