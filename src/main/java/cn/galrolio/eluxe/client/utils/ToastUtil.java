/*
 * Forwards a message to the short toast shown by the APP application instance.
 */
package cn.galrolio.eluxe.client.utils;

import cn.tornerio.libs.APP;

/**
 * Toast 工具
 */
public class ToastUtil {

    /**
     * 屏幕底部显示短时 Toast
     */
    public static void showShortBottom(String msg) {
        APP.getInstance().showToast(msg);
    }
}
