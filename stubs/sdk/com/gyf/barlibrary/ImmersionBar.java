// 代替沉浸式状态栏库 com.gyf.barlibrary.ImmersionBar：init() 按设置在窗口上打开或关闭状态栏深色字体标志
// （Android 6.0 起才有此标志）。
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class ImmersionBar {
    private Activity activity;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * @param alpha 不支持深色字体的系统上给状态栏加深的程度，这里不用
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        darkFont = isDarkFont;
        return this;
    }

    /**
     * Only the light-status-bar flag changes here; the library's init() also sets the status bar's
     * colour and translucency, which this leaves as they are.
     */
    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public void destroy() {
        activity = null;
    }
}
