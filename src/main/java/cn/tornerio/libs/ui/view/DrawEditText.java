/*
 * Edit text that forces all of its compound drawables to one configured size. init reads img_width
 * and img_height, then resubmits the current drawables through the overridden
 * setCompoundDrawables. That override sets bounds on each non-null drawable before handing them to
 * the superclass.
 */
package cn.tornerio.libs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cn.tornerio.libs.R;

/**
 * 可根据所需尺寸调整显示图片
 */
public class DrawEditText extends ClearEditText {
    /**
     * Sizes in pixels; 0 until init runs or when the attribute is missing.
     */
    private float width, height;

    public DrawEditText(Context context) {
        this(context, null);
    }

    public DrawEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
        init(context, attrs);
    }

    public DrawEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tornerio);
        width = ta.getDimension(R.styleable.tornerio_img_width, 0);
        height = ta.getDimension(R.styleable.tornerio_img_height, 0);
        ta.recycle();
        Drawable[] drawables = getCompoundDrawables();
        //setCompoundDrawables为TextView类中的方法，setCompoundDrawablesWithIntrinsicBounds该方法已经默认加了setBounds，
        //getCompoundDrawables()获取drawableLeft等属性设置图片大小,setCompoundDrawables设置大小,严格按顺序
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Both sizes must be non-zero; with only img_width given, drawables keep the bounds they
        // arrived with. Sizes are truncated, so 24.6px and 18.2px give bounds of 24 by 18.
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
