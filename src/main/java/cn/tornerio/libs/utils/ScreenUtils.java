/*
 * Static helpers that convert between dp, sp and pixels using the display's density factors, and
 * that read the screen width and the screen height minus the status bar.
 */
package cn.tornerio.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/sp/px 换算
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest. Example: 10 dp at density 2.75 is 27.5
        // + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dip2px(context, dpValue);
    }

    public static int sp2px(Context context, int spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so sp values follow it.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, int pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // The inverse, also rounded. Example: 28 px at scaledDensity 2.75 is 10.18 + 0.5, which
        // gives 10 sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度减去状态栏高度
     */
    public static int getScreenHeightNoTop(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimen is looked up by name. If it is not found, the id is 0 and the status
        // bar is counted as 0 px.
        int statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        return metrics.heightPixels - statusBarHeight;
    }
}
