/*
 * Formats a Date with a caller-given SimpleDateFormat pattern in the default locale.
 */
package cn.tornerio.libs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 按 pattern（SimpleDateFormat 格式）格式化日期
     */
    public static String getFormatDate(Date date, String pattern) {
        // A new formatter on every call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
