/*
 * Reports whether any character of the string falls in a fixed surrogate-range character class,
 * compiling the pattern again on every call.
 */
package cn.tornerio.libs.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

	private static String emojiPattern = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";

	/**
	 * 是否是emoji
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isEmoji(String str) {
		Pattern p = Pattern.compile(emojiPattern);
		Matcher m = p.matcher(str);
		return m.find();
	}

}
