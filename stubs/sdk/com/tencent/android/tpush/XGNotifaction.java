// 代替信鸽推送 SDK 的 com.tencent.android.tpush.XGNotifaction：一条待显示的推送通知，doNotify() 把它发到通知栏。
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class XGNotifaction {
    private final Context context;
    private final int notifyId;
    private final Notification notification;

    public XGNotifaction(Context context, int notifyId, Notification notification) {
        this.context = context;
        this.notifyId = notifyId;
        this.notification = notification;
    }

    public void doNotify() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, notification);
    }
}
