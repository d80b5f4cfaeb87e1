/*
 * Shows a 1x1-pixel window at the top-left corner and closes itself when the screen turns on.
 * startKeepLiveActivity launches it from any context. The screen-on receiver is registered in
 * onCreate and unregistered in onDestroy, so each instance listens only while it exists.
 */
package cn.tornerio.libs.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 锁屏时由BleService启动的1像素透明界面，让进程保持前台优先级；亮屏后自行关闭
 */
public class KeepLiveActivity extends Activity {

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any screen-on broadcast finishes the activity; onDestroy then unregisters this
            // receiver.
            finish();
        }
    };

    public static void startKeepLiveActivity(Context context) {
        Intent intent = new Intent(context, KeepLiveActivity.class);
        // 从Service启动需要新任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // ACTION_SCREEN_ON is delivered only to receivers registered at runtime, so it is
        // registered here rather than declared in the manifest.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
