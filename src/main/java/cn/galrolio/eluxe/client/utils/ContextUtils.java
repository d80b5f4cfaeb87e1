package cn.galrolio.eluxe.client.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import cn.tornerio.libs.APP;

public class ContextUtils {


    /*
         * 描述：获取上下文的activity
         */
    public static Activity getActivity(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            return (Activity) view.getContext();
        }
        return APP.getInstance().getCurrentActivity();
    }
}
