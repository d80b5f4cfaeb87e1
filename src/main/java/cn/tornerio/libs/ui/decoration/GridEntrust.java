/*
 * RecyclerView item decoration for `GridLayoutManager` grids that paints the inherited `mDivider`
 * drawable into gaps sized by `leftRight` and `topBottom`. `getItemOffsets` reserves space around
 * each item depending on whether it is in the first row or column and whether it ends at the last
 * span. `onDraw` walks the attached children and paints two things: one line per row, at span
 * index 0, between rows, and a line after every item that does not end at the last span. The
 * horizontal-orientation branches mirror the vertical ones with axes swapped. Both methods cast
 * the layout manager, so the decoration works only with a `GridLayoutManager`.
 */
package cn.tornerio.libs.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {

    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // Nothing is drawn without a divider drawable or attached children.
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int spanCount = layoutManager.getSpanCount(); //化成一行的item数
        int childCount = parent.getChildCount();//获取子recycler的个数
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(position);
                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());
                // The operands are ints, so the halving is integer division before the float
                // conversion: a decoration width of 10 with `leftRight` 10 gives (10+1-10)/2 = 0,
                // not 0.5.
                float xOffset = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                float yOffset = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                // True when the item lies in the first row by adapter position: with spanCount 3,
                // position 1 and spanSize 2 gives 3 <= 3, so true; position 3 gives false.
                boolean isRow = position + spanSize <= layoutManager.getSpanCount();
                int top;
                int left;
                int right;
                int bottom;
                if (!isRow) {
                    // Only the item at span index 0 draws the separator, so each row gets one line
                    // across the parent, inset by the left decoration width on both sides, rather
                    // than one line per item.
                    if (spanIndex == 0) {
                        left = layoutManager.getLeftDecorationWidth(child);
                        right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                        // The strip is `topBottom` tall and ends `yOffset` above the child's top.
                        top = (int) (child.getTop() - yOffset) - topBottom;
                        bottom = top + topBottom;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
                // Items ending at the last span get no line to their right: with spanCount 3,
                // spanIndex 1 and spanSize 2 gives 3 == 3, so none is drawn.
                boolean isColumn = spanIndex + spanSize == spanCount;
                if (!isColumn) {
                    left = (int) (child.getRight() + xOffset);
                    right = left + leftRight;
                    top = child.getTop();
                    // Items past the first row extend their vertical line up by `yOffset` to meet
                    // the row separator above.
                    if (position + spanSize - 1 >= spanCount) {
                        top = (int) (top - yOffset);
                    }
                    bottom = (int) (child.getBottom() + yOffset);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(position);
                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());
                float xOffset = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float yOffset = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                boolean isRow = position + spanSize <= layoutManager.getSpanCount();
                int top;
                int left;
                int right;
                int bottom;
                if (!isRow) {
                    if (spanIndex == 0) {
                        // Mirror of the row case: at span index 0 a `leftRight`-wide strip is
                        // drawn just left of the child, running down the parent.
                        left = (int) (child.getLeft() - xOffset) - leftRight;
                        right = left + leftRight;
                        top = layoutManager.getRightDecorationWidth(child);
                        bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
                boolean isColumn = spanIndex + spanSize == spanCount;
                if (!isColumn) {
                    left = child.getLeft();
                    // Items past the first column extend their separator left by `xOffset`.
                    if (position + spanSize - 1 >= spanCount) {
                        left = (int) (left - xOffset);
                    }
                    right = (int) (child.getRight() + yOffset);
                    // The strip is `topBottom` tall, starting `yOffset` below the child's bottom.
                    top = (int) (child.getBottom() + yOffset);
                    bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // The view's layout params must be `GridLayoutManager.LayoutParams`; their span index and
        // size come from the last layout pass.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // Vertical case: every item gets `leftRight` on its left and `topBottom` below, and
            // only items ending at the last span also get a right margin. With spanCount 2, the
            // left item gets left = `leftRight` and right = 0, while the right item gets
            // `leftRight` on both sides.
            if (lp.getSpanSize() + childPosition - 1 < spanCount)
                outRect.top = 0;
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount)//为每一行的最后一个点的右侧设置一个margin
                outRect.right = leftRight;
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            // Horizontal case: only first-column items get a left margin, only items ending at the
            // last span get a bottom one, and every item gets `leftRight` on the right and
            // `topBottom` on top.
            if (lp.getSpanSize() + childPosition - 1 < spanCount)
                outRect.left = leftRight;
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount)//为每一列的最后一个点的下侧设置一个margin
                outRect.bottom = topBottom;
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }
}
