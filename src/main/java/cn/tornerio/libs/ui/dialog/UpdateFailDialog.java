/*
 * Download-failure prompt that reuses the confirm layout with fixed texts: the title is hidden,
 * the message says the upgrade download failed, and the buttons read OK and Cancel in Chinese.
 * Every click dismisses; then OK calls updateVersion(1) and any other click calls cancelUpdate on
 * the listener, which must be set before a button is pressed. Touching outside does not close it.
 */
package cn.tornerio.libs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornerio.libs.R;
import cn.tornerio.libs.update.OnButtonClickListener;
import cn.tornerio.libs.utils.ScreenUtils;

public class UpdateFailDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private OnButtonClickListener listener;

    public UpdateFailDialog(Context context) {
        super(context, R.style.defaultDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_dialog_confirm);
        setDialogWindowAttr();
        TextView titleV = (TextView) findViewById(R.id.lib_confirm_title);
        titleV.setVisibility(View.GONE);
        TextView contentV = (TextView) findViewById(R.id.lib_confirm_content);
        // The message is drawn fake-bold in black.
        contentV.getPaint().setFakeBoldText(true);
        contentV.setTextColor(Color.parseColor("#000000"));
        // These margins, 19dp top and bottom and 16dp at the sides, replace the layout's own.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtils.dip2px(mContext, 19);
        params.bottomMargin = ScreenUtils.dip2px(mContext, 19);
        params.leftMargin = ScreenUtils.dip2px(mContext, 16);
        params.rightMargin = ScreenUtils.dip2px(mContext, 16);
        contentV.setLayoutParams(params);
        contentV.setText("升级下载失败,请重新下载。");
        Button okBtn = (Button) findViewById(R.id.lib_confirm_ok);
        Button cancelBtn = (Button) findViewById(R.id.lib_confirm_cencel);
        okBtn.setText("确定");
        okBtn.getPaint().setFakeBoldText(true);
        cancelBtn.setText("取消");
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // Both buttons share the same text colour; only OK is bold.
        okBtn.setTextColor(Color.parseColor("#037BFF"));
        cancelBtn.setTextColor(Color.parseColor("#037BFF"));
    }

    private void setDialogWindowAttr() {
        // setCancelable is not called, so the back key keeps Dialog's default behaviour.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 72% of the screen width, truncated, e.g. 1080 px gives 777 px.
        lp.width = (int) (ScreenUtils.getScreenWidth(this.mContext) * 0.72);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        dismiss();
            if (view.getId() == R.id.lib_confirm_ok) {
                // Always passes 1 as the tag, where UpdateDialog passes its configurable
                // dialogTag.
                listener.updateVersion(1);
            }else{
                listener.cancelUpdate();
            }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.listener = listener;
    }
}
