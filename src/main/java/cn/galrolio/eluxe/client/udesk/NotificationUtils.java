/*
 * Posts a system notification for an incoming message, with the message as expanded text. Callers
 * reach it through a lazily created singleton. Tapping the notification sends a broadcast instead
 * of opening an activity directly, so whichever receiver handles that action decides what screen
 * appears.
 */
package cn.galrolio.eluxe.client.udesk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import cn.galrolio.eluxe.client.R;

/**
 * 系统消息
 */
public class NotificationUtils {
    private static NotificationUtils instance = null;

    private NotificationUtils() {
    }

    /**
     * The object holds no fields, so the single instance only avoids repeated allocation.
     */
    public static NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    public void notifyMsg(Context context, String msg) {
        String notify_serivice = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(notify_serivice);
        int icon = R.mipmap.icon_mpys;
        CharSequence tickerText = "您有新消息了";
        long when = System.currentTimeMillis();
        CharSequence contentTitle = "态奢名品";
        CharSequence contentText = msg;

        // 点击通知时发广播，由HxBroadcastReceiver进入客服聊天
        Intent notificationIntent = new Intent("cn.galrolio.eluxe.client.udesk.HxBroadcastReceiver");

        // With request code 0 and no flags, each call yields an equivalent pending broadcast,
        // since the intent carries no extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(contentText);
        Notification noti = builder.setSmallIcon(icon)
                .setAutoCancel(true)
                .setContentTitle(contentTitle)
                .setTicker(tickerText)
                .setContentIntent(contentIntent)
                .setStyle(bigTextStyle)
                .setWhen(when)
                .build();
        // Assigning flags replaces whatever the builder set, leaving only auto-cancel. The
        // defaults are then OR-ed in so vibration, lights and sound all apply on top of any
        // builder defaults.
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        noti.defaults |= Notification.DEFAULT_VIBRATE;
        noti.defaults |= Notification.DEFAULT_LIGHTS;
        noti.defaults |= Notification.DEFAULT_SOUND;
        // The fixed id 1 means each new message replaces the previous notification instead of
        // adding another.
        mNotificationManager.notify(1, noti);
    }
}
