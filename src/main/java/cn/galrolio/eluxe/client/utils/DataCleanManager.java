/*
 * Measures and empties two cache directories of the app: the internal one from getCacheDir and the
 * external one from getExternalCacheDir. Sizes come from a recursive walk that adds up file
 * lengths, and the total becomes a KB, MB or GB string. Clearing walks the same trees bottom-up
 * and leaves both cache directories themselves in place.
 */
package cn.galrolio.eluxe.client.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部与外部缓存目录）的大小计算与清除
 */
public class DataCleanManager {

    /**
     * 缓存大小，如 "0KB"、"1.5MB"
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir may return null when external storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除缓存
     */
    public static void cleanApplicationData(Context context) {
        deleteFolderFile(context.getCacheDir());
        deleteFolderFile(context.getExternalCacheDir());
    }

    /**
     * Returns a file's own length, or for a directory the sum over its children; a directory whose
     * listFiles returns null counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteFolderFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Recurses first so a subdirectory is emptied before its own delete call, because
                // File.delete removes a directory only when it is empty. For a plain file the
                // recursive call returns at once and delete removes it. Failed deletions are
                // ignored.
                deleteFolderFile(child);
                child.delete();
            }
        }
    }

    /**
     * Never reports bytes: anything under 1024 KB is shown in KB, so 0 gives "0KB" and 512 gives
     * "0.5KB". 1572864 bytes is 1536 KB, which becomes 1.5 and prints "1.5MB". At most two decimal
     * places are kept.
     */
    private static String getFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.##");
        double kiloByte = size / 1024.0;
        if (kiloByte < 1024) {
            return format.format(kiloByte) + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return format.format(megaByte) + "MB";
        }
        return format.format(megaByte / 1024) + "GB";
    }
}
