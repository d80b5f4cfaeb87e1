/*
 * Collects the prompt, the button texts and the listeners in fields, and passes them to
 * ConfirmDialog.show only when show is called. Callers must therefore configure the dialog before
 * showing it. Clicks go through the onClick override, which chooses the listener by the clicked
 * view's id.
 */
package cn.tornerio.sinter.base.ui.dialog;

import android.content.Context;
import android.view.View;

import cn.tornerio.libs.R;
import cn.tornerio.libs.ui.dialog.ConfirmDialog;

/**
 * 确认框（删除、取消订单、确认收货、退出登录）：一句提示，左边取消、右边确认。
 * 用ConfirmDialog的界面，提示放在内容处；按钮点击后先关闭再回调。
 */
public class DeleteDialog extends ConfirmDialog {

    private String titleText;
    private String leftText;
    private String rightText;
    private MyDialogConfirmBtnListener leftListener;
    private MyDialogConfirmBtnListener rightListener;

    /**
     * @param theme         对话框样式
     * @param contentTextSize 提示文字大小(dp)，0 表示用布局中的大小
     */
    public DeleteDialog(Context context, int theme, int contentTextSize) {
        super(context, theme);
        // Applied once at construction, so the text size cannot change per show.
        setContentTextSize(contentTextSize);
    }

    /**
     * 设默认按钮文字：左“取消”、右“确定”，之后的设置会覆盖它们
     */
    public void prepare() {
        leftText = "取消";
        rightText = "确定";
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * listener 为null时按钮只关闭对话框
     */
    public void setLeftButton(String text, MyDialogConfirmBtnListener listener) {
        leftText = text;
        leftListener = listener;
    }

    public void setRightButton(String text, MyDialogConfirmBtnListener listener) {
        rightText = text;
        rightListener = listener;
    }

    @Override
    public void show() {
        // The prompt goes in the content slot and the title slot stays null. The right text
        // becomes the confirm label and the left text the cancel label; any text that was never
        // set is passed as null.
        show(null, titleText, rightText, leftText);
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the callback runs, so a listener that opens another dialog or closes
        // the screen does not find this one still open.
        dismiss();
        // Any id other than lib_confirm_ok, the cancel button included, selects the left listener.
        MyDialogConfirmBtnListener listener = view.getId() == R.id.lib_confirm_ok ? rightListener : leftListener;
        if (listener != null) {
            listener.onClickListener(this);
        }
    }

    public interface MyDialogConfirmBtnListener {
        void onClickListener(DeleteDialog dialog);
    }
}
