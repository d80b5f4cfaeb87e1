/*
 * Wraps one private SharedPreferences file, cached in a static field after the first lookup, with
 * typed getters and setters that all commit synchronously. Strings stored through the Context
 * overloads pass through AESUtils encryption, and objects and lists go through Gson into those
 * encrypted strings. The Context-free setString and getString pair reads and writes plain text
 * through APP.getApplication(). A key must be read the same way it was written: mixing them either
 * hands unencrypted text to AESUtils.decrypt or returns the stored encrypted form.
 */
package cn.tornerio.libs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.tornerio.libs.APP;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferencesUtils {

	private static final String NAME = "PREFERENCES_UTILS";
	private static SharedPreferences preferences;

	/**
	 * synchronized stops two first callers from racing the lazy load; the first Context passed
	 * decides the instance, and later ones are ignored.
	 */
	private static synchronized SharedPreferences getPreferences(Context context) {
		if (preferences == null)
			preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return preferences;
	}

	public static void setString(String key, String value, Context context) {
		// An encryption failure is printed and nothing is stored, so any earlier value stays in
		// place.
		try {
			getPreferences(context)
					.edit()
					.putString(
							key,
							AESUtils.encrypt(value))
					.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setString(String key, String value) {
		// Stores the value unencrypted, unlike the Context overload above.
		getPreferences(APP.getApplication()).edit().putString(key, value)
				.commit();
	}

	public static String getString(String key) {
		return getPreferences(APP.getApplication()).getString(key, null);
	}

	public static void remove(String key, Context context) {
		getPreferences(context).edit().remove(key).commit();
	}

	public static String getString(String key, Context context) {

		return getString(key, context, null);
	}

	public static String getString(String key, Context context,
			String defaultValue) {
		try {
			String value = getPreferences(context).getString(key, null);
			// An absent key returns defaultValue unchanged, but a decryption failure returns null
			// rather than defaultValue.
			if (value != null) {
				defaultValue = AESUtils.decrypt(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
			defaultValue = null;
		}
		return defaultValue;
	}

	public static void removeValue(String aKey, Context context) {
		getPreferences(context).edit().remove(aKey).commit();
	}

	public static int getInt(String key, Context context) {

		return getInt(key, 0, context);
	}

	public static int getInt(String key, int defValue, Context context) {

		// Reading a key that was stored as another type throws ClassCastException from
		// SharedPreferences.
		return getPreferences(context).getInt(key, defValue);
	}

	public static void setInt(String key, int value, Context context) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static void setBoolean(String key, boolean value, Context context) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(String key, Context context) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	public static void setFloat(Context context, String key, float value) {
		getPreferences(context).edit().putFloat(key, value).commit();
	}

	public static float getFloat(Context context, String key) {
		return getPreferences(context).getFloat(key, 0);
	}

	public static void setObj(Object obj, String prefname, Context context) {
		Gson gson = new Gson();
		// The JSON is then encrypted by setString before it is stored.
		String json = gson.toJson(obj);
		setString(prefname, json, context);

	}

	public static <T> T getObject(Class<T> classOfT, String prefname,
			Context context) {
		Gson gson = new Gson();
		String json = getString(prefname, context);
		// An absent key and a failed decryption both give null here, so callers cannot tell the
		// two apart.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		return gson.fromJson(json, classOfT);
	}

	public static <T> T getObject(Type classOfT, String prefname,
			Context context) {
		Gson gson = new Gson();
		String json = getString(prefname, context);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		return gson.fromJson(json, classOfT);
	}

	public static void setLong(String key, long vaule, Context context) {
		getPreferences(context).edit().putLong(key, vaule).commit();
	}

	public static long getLong(String key, long defVaule, Context context) {
		return getPreferences(context).getLong(key, defVaule);
	}

	public static long getLong(String key, Context context) {

		return getLong(key, 0, context);
	}

	public static <T> void setDataList(String tag, List<T> datalist,
			Context context) {

		// A null list stores nothing and leaves any previous value in place.
		if (null == datalist)
			return;

		Gson gson = new Gson();
		String strJson = gson.toJson(datalist);

		setString(tag, strJson, context);
		MyLog.e("setDataList");
	}

	public static <T> List<T> getDataList(String tag, Class<T> type, Context context) {
		List<T> datalist = new ArrayList<T>();
		String strJson = getString(tag, context);
		// An absent key or a failed decryption returns an empty list instead of null.
		if (null == strJson) {
			return datalist;
		}
		Gson gson = new Gson();
		// getParameterized builds List<type> at runtime, so Gson creates elements of the given
		// class instead of generic maps.
		datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, type).getType());
		MyLog.e("getDataList");

		return datalist;

	}

}
