/*
 * Activity that runs a UnionPay plugin payment for a transaction number and reports back to the
 * activity that started it. pay() launches it for a result, with the number in REQUEST_EXTRA_TN.
 * onCreate reads that extra and passes it to doStartUnionPayPlugin. When the plugin is missing or
 * outdated, a dialog offers to install it, and either button finishes without an OK result. The
 * plugin's answer comes back in onActivityResult, which shows a toast and sets RESULT_OK only when
 * a signed success result is accepted by verify. It then finishes, so in every other finished case
 * the caller sees the default RESULT_CANCELED.
 */
package cn.tornerio.sinter.base.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.tornerio.libs.APP;
import cn.tornerio.sinter.base.R;

import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class UniopayActivity extends Activity {
    public static final String REQUEST_EXTRA_TN = "REQUEST_EXTRA_TN";
    public static final String RESPONSE_EXTRA_IS_MSG = "RESPONSE_EXTRA_IS_MSG";
    public static final String RESPONSE_EXTRA_IS_SUCCESS = "RESPONSE_EXTRA_IS_SUCCESS";

    public static final String LOG_TAG = "PayDemo";

    /**
     * These status codes are compared with the return value of startPay.
     */
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;
    private Context mContext = null;
    private int mGoodsIdx = 0;
    private ProgressDialog mLoadingDialog = null;

    private final String mMode = "00";

    public void doStartUnionPayPlugin(String tn) {
        // The plugin takes over the screen on success. Only the two error codes below lead to a
        // dialog.
        int ret = UPPayAssistEx.startPay(this, null, null, tn, mMode);
        if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
            Log.e(LOG_TAG, " plugin not found or need upgrade!!!");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            // The negative button carries the confirm label and starts the plugin install. Both
            // buttons finish this activity.
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UPPayAssistEx.installUPPayPlugin(UniopayActivity.this);
                            dialog.dismiss();
                            finish();
                        }
                    });

            builder.setPositiveButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }

                    });
            builder.create().show();
        }
        // The return code is logged in every case, including success.
        Log.e(LOG_TAG,"" + ret);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;


        setContentView(R.layout.test_activity_main);
        // The number is null if the activity was started without pay(), and it is passed on
        // unchanged.
        String tn = getIntent().getStringExtra(REQUEST_EXTRA_TN);
        doStartUnionPayPlugin(tn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no data, the method returns before the toast, setResult and finish.
        if (data == null) {
            return;
        }

        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String msg, payResult = data.getExtras().getString("pay_result");
        // Stays false unless a success result includes result_data that parses and passes verify.
        boolean isSuccess = false;
        // The comparison ignores case. A missing or unknown value falls to the last branch and is
        // reported as failure.
        if (payResult != null && payResult.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    boolean ret = verify(dataOrg, sign, "00");
                    if (ret) {
                        isSuccess = true;
                    }
                } catch (JSONException e) {
                }
            }
        } else if (payResult != null && payResult.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (payResult != null && payResult.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        } else {
            msg = "支付失败！";
        }
        APP.getInstance().showToast(msg);
        // Only a verified success sets RESULT_OK; otherwise the caller gets the default cancelled
        // result.
        if (isSuccess) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /*
     * verify suppose the verifing process in sever
     */
    private boolean verify(String msg, String sign64, String mode) {
        // 此处的verify，商户需送去商户后台做验签
        return true;
    }

    /**
     * Entry point for callers. The result comes back to the caller's onActivityResult under
     * requestCode.
     */
    public static void pay(Activity activity, String tn, int requestCode) {
        Intent intent = new Intent(activity, UniopayActivity.class);
        intent.putExtra(REQUEST_EXTRA_TN, tn);

        activity.startActivityForResult(intent, requestCode);
    }
}
