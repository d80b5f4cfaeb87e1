/*
 * Runs a countdown on a verification-code button, built on TimerUtils. start disables the button
 * and sets the count to 60. Each heartbeat shows the remaining count and decrements it. When the
 * count reaches zero or the activity is finishing, heartbeat calls stop, which re-enables the
 * button and restores its original label.
 */
package cn.tornerio.libs.utils;

import android.app.Activity;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：start() 后按钮不可点并显示剩余秒数，结束或 stop() 后恢复
 */
public class SMSCodeUtil extends TimerUtils {

    private static final int COUNT_DOWN = 60;

    private Activity activity;
    private Button button;
    private String text;
    private int second;

    public SMSCodeUtil(Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
        // The label is captured at construction and put back by stop.
        this.text = button.getText().toString();
    }

    @Override
    public synchronized void start() {
        // The count is reset before super.start, so the first heartbeat already sees 60.
        second = COUNT_DOWN;
        button.setEnabled(false);
        super.start();
    }

    @Override
    protected void heartbeat() {
        // 页面已关闭或倒计时结束
        if (second <= 0 || activity.isFinishing()) {
            stop();
        } else {
            button.setText(second + "秒后重新获取");
            second--;
        }
    }

    @Override
    public synchronized void stop() {
        super.stop();
        button.setEnabled(true);
        button.setText(text);
    }
}
