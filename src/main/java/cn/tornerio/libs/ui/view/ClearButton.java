/*
 * Puts a clear icon in a TextView's right compound-drawable slot. The icon shows only while the
 * view has focus and non-empty text, and an ACTION_UP over the icon's horizontal band empties the
 * text. The owning view must forward onTouchEvent and onFocusChanged, while text changes arrive
 * through the TextWatcher registered in the constructor. The left, top and bottom drawables are
 * kept as they are.
 */
package cn.tornerio.libs.ui.view;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 输入框右侧的清除按钮，ClearEditText和ClearAutoCompleteTextView共用：获得焦点且有内容时显示清除图标，点击清空。
 * 布局里设置了drawableRight时用它作清除图标，否则用系统图标。
 */
class ClearButton implements TextWatcher {

    private TextView textView;
    private Drawable mClearDrawable;

    ClearButton(TextView textView) {
        this.textView = textView;
        // Index 2 is the right drawable, in left, top, right, bottom order.
        mClearDrawable = textView.getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(textView.getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // The fallback icon is a square 1.2 times the text size, so 40 px text gives 48 px.
            // setCompoundDrawables needs explicit bounds to draw it.
            int size = (int) (textView.getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // Starts hidden. mClearDrawable keeps the icon even while it is removed from the view.
        setClearIconVisible(false);
        textView.addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    /**
     * 由输入框的onTouchEvent调用：抬起的位置落在右侧图标范围内即视为点了清除
     */
    void onTouchEvent(MotionEvent event) {
        // Acts only while the icon is shown. The band runs from the width minus the total right
        // padding (padding, icon and drawable padding) to the width minus the plain right padding,
        // which covers the icon. Only x is checked.
        if (event.getAction() == MotionEvent.ACTION_UP && textView.getCompoundDrawables()[2] != null
                && event.getX() > textView.getWidth() - textView.getTotalPaddingRight()
                && event.getX() < textView.getWidth() - textView.getPaddingRight()) {
            // Emptying the text fires onTextChanged, which hides the icon.
            textView.setText("");
        }
    }

    /**
     * 由输入框的onFocusChanged调用
     */
    void onFocusChanged(boolean focused) {
        setClearIconVisible(focused && textView.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks hasFocus because text can also change while the view is not focused, for example
        // through setText.
        setClearIconVisible(textView.hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
