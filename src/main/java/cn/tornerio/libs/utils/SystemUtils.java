/*
 * Small system helpers: hex-encode bytes, return the app's private files directory, and check
 * whether a package is installed.
 */
package cn.tornerio.libs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * 字节数组转成十六进制字符串（小写）
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps negative bytes into 0–255, so -1 prints as "ff". %02x pads
            // small values, so 10 prints as "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 应用私有文件目录
     */
    public static File getFile(Context context) {
        return context.getFilesDir();
    }

    /**
     * 是否安装了包名为 packageName 的应用
     */
    public static boolean isApkExist(Context context, String packageName) {
        try {
            // Flag 0 asks only for basic package info. NameNotFoundException is the signal that
            // the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
