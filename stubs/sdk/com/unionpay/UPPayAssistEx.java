// 代替银联支付控件 com.unionpay.UPPayAssistEx：不调起银联，直接回答未支付（用户取消）。结果像真控件一样
// 交回发起支付的 Activity 的 onActivityResult，附带 pay_result（成功时另有 result_data）。
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    // 控件可用
    private static final int PLUGIN_VALID = 0;
    // 真控件交回结果时用的请求码
    private static final int REQUEST_CODE = 10;

    /**
     * 支付结果："cancel"（默认，未支付）、"fail" 或 "success"。只供测试改写，应用代码不得设置。
     */
    public static String payResult = "cancel";

    /**
     * Unlike the real plugin, nothing is launched: spId, sysProvider and mode are ignored, and 0
     * is returned even where the real call would report that no plugin is installed.
     */
    public static int startPay(Context context, String spId, String sysProvider, final String tn, String mode) {
        final Activity activity = (Activity) context;
        final Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        if ("success".equals(payResult)) {
            data.putExtra("result_data", "{\"sign\":\"\",\"data\":\"" + tn + "\"}");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return PLUGIN_VALID;
    }

    /**
     * 没有可安装的银联支付控件
     */
    public static void installUPPayPlugin(Context context) {
        Toast.makeText(context, "银联支付控件暂不可用", Toast.LENGTH_SHORT).show();
    }
}
