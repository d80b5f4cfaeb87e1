// 代替支付宝 SDK 的 com.alipay.sdk.app.PayTask：不调起支付宝，payV2 直接回答未支付（用户取消，resultStatus "6001"）。
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * 支付结果状态："6001"（默认，用户取消、未支付），"9000" 为支付成功。只供测试改写，应用代码不得设置。
     */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored and the result map comes back at once, unlike Alipay's payV2,
     * which opens the Alipay app and blocks until the user finishes paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "用户取消" : "");
        return result;
    }
}
