/*
 * EditText that forwards touch and focus events to a ClearButton. The ClearButton shows the clear
 * icon while the field is focused and holds text, and empties the field on a tap over the icon.
 */
package cn.tornerio.libs.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击清空（见ClearButton）。
 */
public class ClearEditText extends EditText {

    private ClearButton clearButton;

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes the platform editTextStyle, so a view created from XML keeps normal edit-text
        // styling.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearButton = new ClearButton(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The clear check runs first, and the event still reaches EditText.
        clearButton.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        clearButton.onFocusChanged(focused);
    }
}
