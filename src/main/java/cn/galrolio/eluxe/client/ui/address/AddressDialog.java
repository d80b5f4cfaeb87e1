/*
 * Wraps an AddressSelector in a Dialog styled BottomDialog, stretched to full width, 360dp tall
 * and pinned to the bottom of the window. Every setter passes its argument straight to the
 * selector, so listeners, text size and colours live there, and the dialog keeps no state beyond
 * that reference.
 */
package cn.galrolio.eluxe.client.ui.address;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.galrolio.eluxe.client.R;

/**
 * 地区选择弹框: an AddressSelector at the bottom of the screen. The caller dismisses it when
 * told of the choice or of the close button.
 */
public class AddressDialog extends Dialog {

    private AddressSelector selector;

    public AddressDialog(Context context) {
        super(context, R.style.BottomDialog);
        selector = new AddressSelector(context);
        setContentView(selector);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 360dp becomes pixels for this screen; at a density of 3 the dialog is 1080 pixels tall.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, context.getResources().getDisplayMetrics());
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setTextSize(float sp) {
        selector.setTextSize(sp);
    }

    /**
     * The colour setters take colour resource ids, e.g. R.color.color333333.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}
