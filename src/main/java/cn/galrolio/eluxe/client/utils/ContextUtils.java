/*
 * Finds the Activity behind a view. On API 21 and above it unwraps the view's context; on older
 * versions it asks the app's tracked current activity.
 */
package cn.galrolio.eluxe.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import cn.tornerio.libs.APP;

public class ContextUtils {


    /*
         * 描述：获取上下文的activity
         */
    public static Activity getActivity(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            // 对话框或自带主题的 view，其上下文包着 activity
            Context context = view.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If the chain ends at a context that is neither an Activity nor a ContextWrapper,
            // this cast throws.
            return (Activity) context;
        }
        return APP.getInstance().getCurrentActivity();
    }
}
