/*
 * Divider for vertical lists. It reserves mDividerHeight pixels below each item and paints that
 * strip across the list's padded width. getItemOffsets and onDraw both use isSkip, so items among
 * the first startSkip positions or the last endSkip positions get neither the space nor a painted
 * divider.
 */
package cn.tornerio.libs.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的行间分割线，画在每项下方；可用图片，也可用高度加颜色。
 * 前startSkip项和后endSkip项下方不画。
 */
public class RecycleViewDividerVertical extends RecycleViewDivider {

    private int mDividerHeight;
    /**
     * Both default to 0, which skips nothing, so the last item also gets a divider.
     */
    private int startSkip;
    private int endSkip;

    public RecycleViewDividerVertical(Context context, int drawableId) {
        super(context, drawableId);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecycleViewDividerVertical(Context context, int height, int color) {
        super(color);
        mDividerHeight = height;
    }

    public void setStartSkip(int startSkip) {
        this.startSkip = startSkip;
    }

    public void setEndSkip(int endSkip) {
        this.endSkip = endSkip;
    }

    private boolean isSkip(int position, RecyclerView parent) {
        // Example: 10 items, startSkip 1, endSkip 2. Positions 0, 8 and 9 are skipped, and
        // dividers appear under positions 1 to 7.
        return position < startSkip || position >= parent.getAdapter().getItemCount() - endSkip;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isSkip(parent.getChildAdapterPosition(view), parent)) {
            // Zero offsets let skipped rows sit flush against the next one.
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the list's content width between its paddings, not the child's own
        // width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isSkip(parent.getChildAdapterPosition(child), parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, in the space getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            drawDivider(c, left, top, right, bottom);
        }
    }
}
