/*
 * Radio button whose compound drawables are all drawn at the size given by img_width and
 * img_height. init stores the two sizes and reapplies the current drawables through the overridden
 * setCompoundDrawables, so drawables from the layout and those set later share the same bounds.
 */
package cn.tornerio.libs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import cn.tornerio.libs.R;

public class DrawRadioButton extends AppCompatRadioButton {
    private float width, height;

    public DrawRadioButton(Context context) {
        this(context, null);
    }

    public DrawRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
        init(context, attrs);
    }

    public DrawRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tornerio);
        width = ta.getDimension(R.styleable.tornerio_img_width, 0);
        height = ta.getDimension(R.styleable.tornerio_img_height, 0);
        ta.recycle();
        // Reapply the drawables now that the sizes are known; when the superclass first set them,
        // both sizes were still 0 and the drawables kept their own bounds.
        Drawable[] drawables = getCompoundDrawables();
        //setCompoundDrawables实现不同设置
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // With both sizes set, each side's drawable gets bounds from 0,0 to the truncated width
        // and height.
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
