/*
 * Check box that resizes its compound drawables to the img_width and img_height attributes. init
 * reads the two sizes, then passes the current drawables back through the overridden
 * setCompoundDrawables, which gives each non-null drawable the same bounds. Any later call that
 * sets drawables goes through the same override.
 */
package cn.tornerio.libs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import cn.tornerio.libs.R;

public class DrawCheckBox extends AppCompatCheckBox {
    /**
     * Target drawable size in pixels from getDimension; 0 when the attribute is absent, which
     * turns resizing off.
     */
    private float width, height;

    public DrawCheckBox(Context context) {
        this(context, null);
    }

    public DrawCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
        init(context, attrs);
    }

    public DrawCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tornerio);
        width = ta.getDimension(R.styleable.tornerio_img_width, 0);
        height = ta.getDimension(R.styleable.tornerio_img_height, 0);
        ta.recycle();
        // The drawables from the layout were set while width and height were still 0, so they are
        // passed through once more to get the new bounds.
        Drawable[] drawables = getCompoundDrawables();
        //setCompoundDrawables实现不同设置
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
