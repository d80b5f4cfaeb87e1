package cn.tornerio.libs.utils;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

import cn.tornerio.libs.APP;

/**
 * 震动工具类
 */
public class VibratorUtils {


    /**
     * @param milliseconds 震动的时长，单位是毫秒
     *                     使用后，需要在清单文件上添加权限 <uses-permission
     *                     android:name="android.permission.VIBRATE"></uses-permission>
     *                     下面为正确关闭震动的调用方法，在onDestroy()中关闭 if (vibrator != null) {
     *                     vibrator.cancel(); }
     */
    public static Vibrator vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) APP.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
        return vibrator;
    }

    /**
     * 当调用硬件设配震动时调用此方法，表示重复震动
     * 下面为正确关闭震动的调用方法，在onDestroy()中关闭 if (vibrator != null) { vibrator.cancel(); }
     */
    public static Vibrator vibrateRepeat() {
        long[] pattern = {500, 500, 500, 500, 500};
        return vibrate(pattern, true);
    }

    /**
     * 达到不规则震动的效果。
     *
     * @param pattern  闪动的方式为， (开,闭,开,闭…)单位是毫秒。
     * @param isRepeat 是否重复震动，为true时从下标1处开始重复，
     *                 这时候如果想停止闪动必须手动调用vibrator.cancel () ; 为false时表示不重复
     *                 下面为正确关闭震动的调用方法，在onDestroy()中关闭 if (vibrator != null) {
     *                 vibrator.cancel(); }
     */
    public static Vibrator vibrate(long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) APP.getApplication().getSystemService(
                Service.VIBRATOR_SERVICE);
        vib.vibrate(pattern, isRepeat ? 1 : -1);
        return vib;
    }
    

}
