// 代替信鸽推送 SDK 的 com.tencent.android.tpush.XGPushManager：没有推送服务，推送不会自己到达；保存应用设置的通知回调，
// 一条推送到达时（由 notifactionArrived 模拟）把它交给这个回调，由应用决定是否显示。
package com.tencent.android.tpush;

public class XGPushManager {
    private static XGPushNotifactionCallback notifactionCallback;

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /**
     * 一条推送通知到达，交给应用设置的回调
     */
    public static void notifactionArrived(XGNotifaction notifaction) {
        if (notifactionCallback != null) {
            notifactionCallback.handleNotify(notifaction);
        }
    }
}
