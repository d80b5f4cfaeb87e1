/*
 * Creating an instance shows a non-cancelable confirm dialog over the current activity, built from
 * server-sent extra data. A static flag stops a second dialog from opening while one is shown, and
 * dismissal clears it. A msgFlag of 1 makes the ok handler finish all activities and exit the
 * process. A non-empty msgUrl makes the cancel handler open WebViewActivity with that URL under
 * the extra "URL".
 */
package cn.tornerio.sinter.base.http;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.http.HttpExtendData;
import cn.tornerio.libs.ui.dialog.ConfirmDialog;
import cn.tornerio.sinter.base.R;
import cn.tornerio.sinter.base.ui.activity.WebViewActivity;

/**
 * 公共扩展数据中的 msg 处理
 */
public class ExtendDataUtils implements ConfirmDialog.DialogConfirmListener, DialogInterface.OnDismissListener {

    /**
     * Shared by all instances; it is cleared only in onDismiss, so while a dialog stays open every
     * later message is dropped.
     */
    private static boolean isDialgoShowing = false;

    private HttpExtendData extendData;

    private String msgUrl;

    public ExtendDataUtils(HttpExtendData extendData) {
        this.extendData = extendData;
        extendDataDialog();
    }

    private synchronized void extendDataDialog() {
       if (!isDialgoShowing) {
           isDialgoShowing = true;

           ConfirmDialog confirmDialog = new ConfirmDialog(APP.getInstance().getCurrentActivity());
           confirmDialog.setCanceledOnTouchOutside(false);
           confirmDialog.setCancelable(false);
           confirmDialog.setDialogConfirmListener(this);
           confirmDialog.setOnDismissListener(this);
           confirmDialog.setCancelColorId(R.color.color999999);
           confirmDialog.setOkColorId(R.color.red);
           msgUrl = extendData.msgUrl;
           // Cases: flag 1 with a URL shows "退出" and "查看详情" and the dialog is told not to dismiss
           // after a cancel-button click; flag 1 without a URL shows only "退出"; flag 0 with a URL
           // shows "确定" and "查看详情"; every other combination, including flag values other than 0
           // and 1, shows only "知道了".
           if (extendData.msgFlag == 1 && !TextUtils.isEmpty(msgUrl)) {
               confirmDialog.setCancelable(false);
               confirmDialog.setCancelBtnNeedDismiss(false);
               confirmDialog.show(extendData.msgTitle, extendData.msgContent, "退出", "查看详情");
           } else if (extendData.msgFlag == 1 && TextUtils.isEmpty(msgUrl)) {
               confirmDialog.setCancelable(false);
               confirmDialog.show(extendData.msgTitle, extendData.msgContent, "退出", "");
           } else if (extendData.msgFlag == 0 && !TextUtils.isEmpty(msgUrl)) {
               confirmDialog.show(extendData.msgTitle, extendData.msgContent, "确定", "查看详情");
           } else {
               confirmDialog.show(extendData.msgTitle, extendData.msgContent, "", "知道了");
           }
       }

    }

    @Override
    public void onOkBtnClick(ConfirmDialog dialog) {
        // “退出”退出应用，“确定”只关闭对话框
        if (extendData.msgFlag == 1) {
            APP.getInstance().finishAll();
            // Runs after finishAll so every activity is closed before the process ends.
            System.exit(0);
        }
    }

    @Override
    public void onCancelBtnClick(ConfirmDialog dialog) {
        if (!TextUtils.isEmpty(msgUrl)) {
            // 跳转到webview查看详情
            Intent intent = new Intent(APP.getApplication(), WebViewActivity.class);
            intent.putExtra("URL", msgUrl);
            // Started from the current activity rather than the application context, so no
            // new-task flag is needed.
            APP.getInstance().getCurrentActivity().startActivity(intent);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isDialgoShowing = false;
    }
}
