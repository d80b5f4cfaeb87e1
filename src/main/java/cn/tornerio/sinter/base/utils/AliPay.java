/*
 * Each call to pay starts a new thread, runs the SDK's PayTask there and passes three entries of
 * its result map to the listener. The listener therefore runs on that worker thread and must post
 * back to the main thread before touching views.
 */
package cn.tornerio.sinter.base.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付宝 SDK，把 resultStatus、result、memo 交给监听（"9000" 成功，"6001" 取消）
 */
public class AliPay {
    private AliPayListener aliPayListener;

    public void setAliPayListener(AliPayListener aliPayListener) {
        this.aliPayListener = aliPayListener;
    }

    public void pay(final Activity activity, final String orderInfo) {
        // 支付宝 SDK 不能在主线程调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // payV2 blocks this worker thread until the payment flow returns.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // The listener is read on the worker thread, so it must be set before pay is
                // called.
                aliPayListener.onResult(result.get("resultStatus"), result.get("result"), result.get("memo"));
            }
        }).start();
    }

    public interface AliPayListener {
        void onResult(String resultStatus, String result, String memo);
    }
}
