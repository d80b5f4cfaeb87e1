/*
 * Base class for the spacing strategies. It stores the horizontal and vertical spacing and an
 * optional divider as protected fields, which subclasses read directly when computing offsets or
 * drawing.
 */
package cn.tornerio.libs.ui.decoration;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

/**
 * SpacesItemDecoration 按布局管理器委托的实际间距实现。
 * leftRight/topBottom 为间距像素；mColor 为0时 mDivider 为null，只留间距不画线。
 */
public abstract class SpacesItemDecorationEntrust extends RecyclerView.ItemDecoration {

    protected int leftRight;
    protected int topBottom;
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // Only colour 0 skips the drawable; any other int value creates a ColorDrawable of that
        // colour.
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }
}
