/*
 * Registers itself as its own ConfirmDialog listener, so the base class reports both button
 * presses here and only the confirm press is passed on.
 */
package cn.tornerio.sinter.base.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import cn.tornerio.libs.R;
import cn.tornerio.libs.ui.dialog.ConfirmDialog;

/**
 * 请求开启权限/服务的提示框：提示文字加“去开启”按钮，点击后回调OnBtnClickListener。
 * 调用方先show再setTipContent，所以提示文字直接写到已创建的界面上。
 */
public class AuthDialog extends ConfirmDialog implements ConfirmDialog.DialogConfirmListener {

    private OnBtnClickListener clickListener;

    public AuthDialog(Context context) {
        super(context);
        // Registered in the constructor, so presses reach onOkBtnClick even if the caller never
        // sets a listener.
        setDialogConfirmListener(this);
    }

    @Override
    public void show() {
        show("提示", null, "去开启", "取消");
    }

    public void setTipContent(String tipContent) {
        ((TextView) findViewById(R.id.lib_confirm_content)).setText(tipContent);
    }

    public void setClickListener(OnBtnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOkBtnClick(ConfirmDialog confirmDialog) {
        // With no listener set, the confirm press has no further effect. onCancelBtnClick ignores
        // the cancel press in every case.
        if (clickListener != null) {
            clickListener.onBtnClick();
        }
    }

    @Override
    public void onCancelBtnClick(ConfirmDialog confirmDialog) {
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }
}
