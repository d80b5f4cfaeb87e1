/*
 * Text view that can draw its compound drawables at a fixed size read from img_width and
 * img_height. init reads the sizes, then runs the current drawables through the overridden
 * setCompoundDrawables. When both sizes are non-zero, that override bounds each non-null drawable
 * to them.
 */
package cn.tornerio.libs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.tornerio.libs.R;

public class DrawTextView extends AppCompatTextView {

    private float width, height;

    /**
     * No attributes here and init is not called, so width and height stay 0 and drawables keep the
     * bounds they are given.
     */
    public DrawTextView(Context context) {
        super(context);
    }

    public DrawTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DrawTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tornerio);
        width = ta.getDimension(R.styleable.tornerio_img_width, 0);
        height = ta.getDimension(R.styleable.tornerio_img_height, 0);
        ta.recycle();
        // Drawables from XML were set while the sizes were still 0; passing them again applies the
        // sizes.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (width != 0 && height != 0) {
            if (left != null)
                left.setBounds(0, 0, (int) width, (int) height);
            if (top != null)
                top.setBounds(0, 0, (int) width, (int) height);
            if (right != null)
                right.setBounds(0, 0, (int) width, (int) height);
            if (bottom != null)
                bottom.setBounds(0, 0, (int) width, (int) height);
            super.setCompoundDrawables(left, top, right, bottom);
        } else {
            super.setCompoundDrawables(left, top, right, bottom);
        }

    }
}
