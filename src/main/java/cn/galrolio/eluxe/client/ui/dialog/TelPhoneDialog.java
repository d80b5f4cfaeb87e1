/*
 * Offers a single shared helper that shows a dialog with a phone number, a cancel action and a
 * call action. creatdialog stores the context and number in the shared instance, then builds and
 * shows the dialog. Cancel dismisses the dialog, and call runs tel. tel asks the hosting
 * BaseActivity, through perform, for the CALL_PHONE permission and passes a Runnable that opens
 * the dialer for the stored number. Each creatdialog call overwrites the context and number that a
 * later tel uses.
 */
package cn.galrolio.eluxe.client.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

public class TelPhoneDialog{
    private static TelPhoneDialog instance;
    private Context mContext;
    private String telPhoneNum;

    /**
     * The instance is created lazily under the class lock, so every caller gets the same object.
     */
    public static synchronized TelPhoneDialog getInstance() {
        if (instance == null)
            instance = new TelPhoneDialog();
        return instance;
    }

    public void creatdialog(Context mContext,String telPhoneNum) {
        this.mContext=mContext;
        this.telPhoneNum=telPhoneNum;
        final Dialog mDialog;
        mDialog = new Dialog(mContext,R.style.Teldialog);


        mDialog.setContentView(R.layout.layout_tel_phone);
        // The views are looked up after show. Setting the content view first is what makes
        // findViewById work on the dialog.
        mDialog.show();

       TextView mTextTelPhone= mDialog.findViewById(R.id.text_tel_phone);
       mTextTelPhone.setText(telPhoneNum);
        //取消
       TextView mTextTelCancel=mDialog.findViewById(R.id.text_tel_cancel);
       mTextTelCancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              mDialog.dismiss();
           }
       });
        //拨打电话
       TextView mTextCallPhone=mDialog.findViewById(R.id.text_tel_call);
       mTextCallPhone.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The call action does not dismiss the dialog.
               tel();
           }
       });
    }

    private void tel(){
        ((BaseActivity) mContext).perform(new String[]{Manifest.permission.CALL_PHONE}, new Runnable() {
            @Override
            public void run() {
                // The number is prefixed with "tel:" to form the URI, and ACTION_DIAL opens the
                // dialer with it filled in.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +telPhoneNum));

                //没有加下面那段代码的时候报错信息：android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity  context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                mContext.startActivity(intent);
            }
        });
    }

}
