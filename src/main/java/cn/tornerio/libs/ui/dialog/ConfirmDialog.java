/*
 * Centred confirmation dialog whose title, message and two buttons are filled from fields that
 * show(title, content, ok, cancel) and the setters store before super.show() runs onCreate. An
 * empty or null title or button label hides that view; when one button is hidden, the other
 * switches background and the divider between them goes away. Clicks go through onClick, which
 * dismisses and then reports to an optional DialogConfirmListener. Because onCreate reads the
 * fields when it builds the views, set strings and styling before the first show.
 */
package cn.tornerio.libs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornerio.libs.R;
import cn.tornerio.libs.utils.ScreenUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String content;
    private String ok;
    private String cancel;
    private DialogConfirmListener dialogConfirmListener;
    private Object dialogTag;
    /**
     * Governs only the cancel button; the OK button always dismisses.
     */
    private boolean needDismiss = true;
    /**
     * A value of 0 for this and the next two fields keeps the layout's own colour or size.
     */
    private int okColorId = 0;
    private int cancelColorId = 0;
    private int contentTextSize = 0;
    /**
     * Held for dp conversion and colour lookups in onCreate.
     */
    private Context mContext;

    public ConfirmDialog(Context context) {
        super(context, R.style.defaultDialog);
        this.mContext = context;
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    protected ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_dialog_confirm);
        setDialogWindowAttr();
        TextView titleV = (TextView) findViewById(R.id.lib_confirm_title);
        if (!TextUtils.isEmpty(title)) {
            titleV.setText(title);
        } else {
            titleV.setVisibility(View.GONE);
        }
        TextView contentV = (TextView) findViewById(R.id.lib_confirm_content);
        if (!TextUtils.isEmpty(content)) {
            // With no title, the content gets its own margins so it does not sit against the
            // dialog edge: 25dp top and bottom, 23dp left and right.
            if (TextUtils.isEmpty(title)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = ScreenUtils.dip2px(mContext, 25);
                params.bottomMargin = ScreenUtils.dip2px(mContext, 25);
                params.leftMargin = ScreenUtils.dip2px(mContext, 23);
                params.rightMargin = ScreenUtils.dip2px(mContext, 23);
                contentV.setLayoutParams(params);
            }
            contentV.setText(content);
        }
        Button okBtn = (Button) findViewById(R.id.lib_confirm_ok);
        Button cancelBtn = (Button) findViewById(R.id.lib_confirm_cencel);
        // With no OK text, the OK button is hidden and cancel takes the btn_left_right background;
        // the next block mirrors this for cancel.
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
            okBtn.setOnClickListener(this);
        } else {
            okBtn.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.btn_left_right);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancelBtn.setText(cancel);
            cancelBtn.setOnClickListener(this);
        } else {
            cancelBtn.setVisibility(View.GONE);
            okBtn.setBackgroundResource(R.drawable.btn_left_right);
        }
        // The divider goes if either label is empty; with both empty, both buttons and the divider
        // are gone.
        if (TextUtils.isEmpty(ok) || TextUtils.isEmpty(cancel)) {
            findViewById(R.id.lib_confirm_line_between).setVisibility(View.GONE);
        }
        if (contentTextSize != 0) {
            // Size is taken in dp, so 16 gives 16dp whatever the display density.
            contentV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
        }
        if (okColorId != 0) {
            // okColorId is a colour resource id, resolved against the stored context.
            okBtn.setTextColor(ContextCompat.getColor(mContext, okColorId));
        }
        if (cancelColorId != 0) {
            cancelBtn.setTextColor(ContextCompat.getColor(mContext, cancelColorId));
        }
    }

    private void setDialogWindowAttr() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen width, truncated, e.g. 1080 px gives 864 px; height follows
        // the content.
        lp.width = (int) (ScreenUtils.getScreenWidth(this.mContext) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Stores the texts before super.show(), which runs onCreate on the first show, where they are
     * read.
     */
    public void show(String title, String content, String ok, String cancel) {
        this.title = title;
        this.content = content;
        this.ok = ok;
        this.cancel = cancel;
        super.show();
    }

    @Override
    public void onClick(View view) {
        // The listener is called after dismiss(). OK always dismisses; cancel dismisses only when
        // needDismiss is true, otherwise the dialog stays open and the listener decides.
        if (dialogConfirmListener != null) {
            if (view.getId() == R.id.lib_confirm_ok) {
                dismiss();
                dialogConfirmListener.onOkBtnClick(this);
            } else {
                if (needDismiss) {
                    dismiss();
                }
                dialogConfirmListener.onCancelBtnClick(this);
            }
        } else if (view.getId() == R.id.lib_confirm_ok || needDismiss) {
            // Without a listener the buttons only close the dialog.
            dismiss();
        }
    }

    public void setOkColorId(int okColorId) {
        this.okColorId = okColorId;
    }

    public void setCancelColorId(int cancelColorId) {
        this.cancelColorId = cancelColorId;
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    /**
     * With false, cancel clicks leave the dialog open, and without a listener they then do nothing
     * at all.
     */
    public void setCancelBtnNeedDismiss(boolean needDismiss) {
        this.needDismiss = needDismiss;
    }

    public void setDialogConfirmListener(DialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }

    /**
     * An arbitrary object the caller attaches so listener code can tell dialogs apart; this class
     * only stores and returns it.
     */
    public void setDialogTag(Object dialogTag) {
        this.dialogTag = dialogTag;
    }

    public Object getDialogTag() {
        return this.dialogTag;
    }

    public interface DialogConfirmListener {
        void onOkBtnClick(ConfirmDialog confirmDialog);

        void onCancelBtnClick(ConfirmDialog confirmDialog);
    }
}
