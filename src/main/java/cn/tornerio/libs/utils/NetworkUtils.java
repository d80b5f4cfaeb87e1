/*
 * Answers three network questions on Android: whether the system reports an active, available
 * network; what the Wi-Fi IP address is as dotted text; and whether a shell ping to PING_HOST
 * exits with status zero. checkEnable and getLocalIpAddress read system services from the given
 * Context, while pingNet starts an external process and blocks until it ends.
 */
package cn.tornerio.libs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetworkUtils {

	/**
	 * Public and mutable, so callers can point pingNet at another host before calling it.
	 */
	public static String PING_HOST = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网

	public static boolean checkEnable(Context context) {
		boolean enable = false;
		// With no active network the result is false.
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if ((networkInfo != null) && (networkInfo.isAvailable())) {
			enable = true;
		}
		return enable;
	}

	public static String int2ip(int ipInt) {
		StringBuilder sb = new StringBuilder();
		// The lowest byte holds the first octet: 0x0100A8C0 prints as 192.168.0.1.
		sb.append(ipInt & 0xFF).append(".");
		// The shift binds tighter than &, so each line shifts first and then masks one byte; the
		// mask also drops sign bits that >> carries in from a negative int.
		sb.append(0xFF & ipInt >> 8).append(".");
		sb.append(0xFF & ipInt >> 16).append(".");
		sb.append(0xFF & ipInt >> 24);
		return sb.toString();
	}

	/**
	 * 返回本机IP地址
	 * 
	 * @param context
	 * @return WiFi的IP地址，获取失败时为127.0.0.1
	 */
	public static String getLocalIpAddress(Context context) {
		// This value is returned unchanged if any step below throws, such as a null service or
		// connection info.
		String ip = "127.0.0.1";
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipInt = wifiInfo.getIpAddress();
			ip = int2ip(ipInt);
		} catch (Exception e) {
		}
		return ip;
	}

	public static boolean pingNet() {
		String result = null;
		try {
			String ip = PING_HOST;
			Process p = Runtime.getRuntime().exec("ping -c 2 -w 100 " + ip);// ping2次
																			// 超时时间为100秒
			InputStream input = p.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuffer stringBuffer = new StringBuffer();
			String content = "";
			// Output is drained before waitFor so that a full pipe cannot stall the child process.
			while ((content = in.readLine()) != null) {
				stringBuffer.append(content);
			}
			MyLog.e("result content : " + stringBuffer.toString());
			// Any status other than 0 falls through to the final return false.
			int status = p.waitFor();
			if (status == 0) {
				result = "success";
				return true;
			} else {
				result = "failed";

			}
		} catch (IOException e) {
			result = "IOException";
		} catch (InterruptedException e) {
			result = "InterruptedException";
		} finally {
			// Runs on every path, including the early return true, so each outcome is logged once.
			MyLog.e("result = " + result);
		}
		return false;
	}
}
