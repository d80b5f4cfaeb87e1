/*
 * Divider for horizontal lists. It reserves mDividerWidth pixels to the right of each item except
 * the adapter's last, and paints that strip over the list's padded height. getItemOffsets and
 * onDraw share isLast, so spacing and painting leave out the same item.
 */
package cn.tornerio.libs.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表的分割线，画在每项右侧，最后一项后面不画；可用图片，也可用宽度加颜色。
 */
public class RecycleViewDividerHorizontalNoEnd extends RecycleViewDivider {

    private int mDividerWidth;

    public RecycleViewDividerHorizontalNoEnd(Context context, int drawableId) {
        super(context, drawableId);
        // The width is the drawable's intrinsic width, which a drawable with no intrinsic size
        // reports as -1.
        mDividerWidth = mDivider.getIntrinsicWidth();
    }

    public RecycleViewDividerHorizontalNoEnd(Context context, int width, int color) {
        super(color);
        mDividerWidth = width;
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Uses the adapter position, not the child index, so the check still holds while the list
        // scrolls and recycles views.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge gets space. Example: width 4 with five items gives four 4-px gaps
        // and none after the fifth item.
        outRect.set(0, 0, isLast(view, parent) ? 0 : mDividerWidth, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts after the child's right margin, in the space getItemOffsets
            // reserved.
            int left = child.getRight() + params.rightMargin;
            int right = left + mDividerWidth;
            drawDivider(c, left, top, right, bottom);
        }
    }
}
