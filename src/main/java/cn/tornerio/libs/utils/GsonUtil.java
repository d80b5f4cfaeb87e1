/*
 * Static wrappers over one shared Gson instance, for converting objects to JSON and JSON to
 * objects or maps.
 */
package cn.tornerio.libs.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson 转换工具
 */
public class GsonUtil {

    /**
     * One instance is reused by every call, which Gson supports across threads.
     */
    private static Gson gson = new Gson();

    /**
     * 对象转成 json 字符串
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * json 字符串转成实体类
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * json 字符串转成 map（数字会成为 Double）
     */
    public static Map<String, Object> GsonToMaps(String gsonString) {
        // The anonymous TypeToken subclass keeps the generic Map<String, Object> type at runtime,
        // which a class literal cannot carry. Nested JSON objects come back as maps.
        return gson.fromJson(gsonString, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
