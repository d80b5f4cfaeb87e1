/*
 * Builds a download progress dialog entirely in code: a white rounded card with a title, a
 * horizontal progress bar with maximum 100 and a right-aligned percentage label. setProgressBar
 * updates the bar and the label together. The window is sized to a fraction of the screen width
 * and centered.
 */
package cn.tornerio.libs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tornerio.libs.R;
import cn.tornerio.libs.utils.ScreenUtils;

/**
 * 下载新版本时的进度框，进度0~100由UpdateManager根据DownloadService的广播设置。
 * 界面在构造时用代码创建，因此show之前也可以设置进度。
 */
public class DownloadDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvProgress;

    public DownloadDialog(Context context) {
        super(context, R.style.defaultDialog);
        int padding = ScreenUtils.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ScreenUtils.dip2px(context, 8));
        layout.setBackgroundDrawable(bg);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("正在下载新版本");
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(16);
        layout.addView(tvTitle);

        // The three-argument constructor with progressBarStyleHorizontal gives a bar; the
        // one-argument constructor gives a spinner, as in LoadingDialog.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        layout.addView(progressBar, params);

        tvProgress = new TextView(context);
        tvProgress.setGravity(Gravity.RIGHT);
        tvProgress.setTextColor(Color.parseColor("#037BFF"));
        layout.addView(tvProgress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        // Sets the label to "0%" so it is not blank before the first update.
        setProgressBar(0);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 与更新提示框一样宽：屏幕宽度的70%
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.7f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void setProgressBar(int progress) {
        // ProgressBar clamps values to the range 0 to 100, but the label prints the raw number, so
        // 150 shows a full bar and "150%".
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }
}
