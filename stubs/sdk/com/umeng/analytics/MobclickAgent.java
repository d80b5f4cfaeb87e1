// 代替友盟统计 SDK 的 com.umeng.analytics.MobclickAgent（页面与会话统计）：不保存、不上报任何数据。
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    /**
     * Does nothing here, though Umeng's SDK reports this throwable.
     */
    public static void reportError(Context context, Throwable error) {
    }
}
