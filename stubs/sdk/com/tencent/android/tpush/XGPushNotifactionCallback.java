// 代替信鸽推送 SDK 的 com.tencent.android.tpush.XGPushNotifactionCallback：应用接管通知显示的回调。
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction xgNotifaction);
}
