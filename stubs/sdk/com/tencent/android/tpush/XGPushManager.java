// 代替信鸽推送 SDK 的 com.tencent.android.tpush.XGPushManager：没有推送服务，不会有推送到达；只保存应用设置的通知回调。
package com.tencent.android.tpush;

public class XGPushManager {
    private static XGPushNotifactionCallback notifactionCallback;

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }
}
