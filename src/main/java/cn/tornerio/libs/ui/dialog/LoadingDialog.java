/*
 * A dialog with a spinner and an optional message, whose content is built only by
 * createLoadingDialog. The constructor just applies the style, so an instance created directly has
 * no content. The factory also stops touches outside from closing it, and backCancelable controls
 * whether the back key may close it.
 */
package cn.tornerio.libs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tornerio.libs.R;
import cn.tornerio.libs.utils.ScreenUtils;

/**
 * 加载中对话框：转圈加可选的提示文字，界面在代码中创建
 */
public class LoadingDialog extends Dialog {

    /**
     * false 时返回键不能关闭对话框（点外部是否关闭仍由setCanceledOnTouchOutside决定）
     */
    private boolean backCancelable = true;

    public LoadingDialog(Context context) {
        super(context, R.style.defaultDialog);
    }

    /**
     * Declared to return Dialog, so callers must cast the result to LoadingDialog to use
     * setBackCancelable.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LoadingDialog dialog = new LoadingDialog(context);
        int padding = ScreenUtils.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(ScreenUtils.dip2px(context, 8));
        layout.setBackgroundDrawable(bg);
        layout.addView(new ProgressBar(context));
        // 没有提示文字时只显示转圈
        if (!TextUtils.isEmpty(msg)) {
            TextView tv = new TextView(context);
            tv.setText(msg);
            tv.setTextColor(Color.WHITE);
            // Half the card padding separates the message from the spinner.
            tv.setPadding(0, padding / 2, 0, 0);
            layout.addView(tv);
        }
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
    }

    @Override
    public void onBackPressed() {
        // With backCancelable false the back key is swallowed, so the dialog stays until dismiss
        // or cancel is called in code.
        if (backCancelable) {
            super.onBackPressed();
        }
    }
}
