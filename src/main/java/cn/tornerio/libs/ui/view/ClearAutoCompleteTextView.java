/*
 * Auto-complete field that hands touch and focus events to a ClearButton, which shows the
 * right-hand clear icon and handles taps on it. The ClearButton sees each touch before normal
 * handling, and sees focus changes after the superclass has applied them.
 */
package cn.tornerio.libs.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * 带清除按钮、能显示历史输入提示的输入框，清除行为与ClearEditText相同（见ClearButton）
 */
public class ClearAutoCompleteTextView extends AutoCompleteTextView {

    private ClearButton clearButton;

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearButton = new ClearButton(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result is ignored, and the event still goes to the superclass, so typing and
        // suggestion handling work as usual.
        clearButton.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        clearButton.onFocusChanged(focused);
    }
}
