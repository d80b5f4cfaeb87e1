/*
 * Shared base for list dividers. A divider is either a drawable loaded by resource id or a solid
 * fill colour, and drawDivider paints whichever one was set into a rectangle the subclass
 * computes. Each constructor sets only one of the two fields.
 */
package cn.tornerio.libs.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

/**
 * 分割线的共用部分：可用图片，也可用颜色；子类定尺寸和画在哪里。
 */
abstract class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Set only by the drawable constructor. Subclasses read its intrinsic size.
     */
    protected Drawable mDivider;
    private Paint mPaint;

    RecycleViewDivider(Context context, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    RecycleViewDivider(int color) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 在给定区域画一段分割线：有图片画图片，否则用颜色填满
     */
    void drawDivider(Canvas c, int left, int top, int right, int bottom) {
        // The drawable wins. The colour paint is used only when no drawable was given.
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        } else {
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
