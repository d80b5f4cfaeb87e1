/*
 * Sends messages to Android Log under one fixed tag with a " Log : " prefix. A single static
 * switch, flipped by enableLog, silences or restores every level at once for all callers.
 */
package cn.tornerio.libs.utils;

import android.util.Log;

public class MyLog {

	private static final String TAG = "TEST";
	private static boolean enableLog = true;

	public static void enableLog(boolean enableLog) {
		MyLog.enableLog = enableLog;
	}

	public static void v(String msg) {
		if (enableLog)
			Log.v(TAG, " Log : " + msg);
	}

	public static void d(String msg) {
		if (enableLog)
			Log.d(TAG, " Log : " + msg);
	}

	public static void i(String msg) {
		if (enableLog)
			Log.i(TAG, " Log : " + msg);
	}

	public static void w(String msg) {
		if (enableLog)
			Log.w(TAG, " Log : " + msg);
	}

	public static void e(String msg) {
		if (enableLog)
			Log.e(TAG, " Log : " + msg);
	}

}
