/*
 * Adds spacing around RecyclerView items by forwarding both onDraw and getItemOffsets to a
 * strategy object chosen from the layout manager on first use. Both strategies are built with
 * colour 0, so neither receives a divider drawable.
 */
package cn.tornerio.libs.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距：网格交给GridEntrust，线性列表交给LinearEntrust。
 * 第一次用到时按列表的布局管理器选定，之后不再改变。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;
    private SpacesItemDecorationEntrust mEntrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    private SpacesItemDecorationEntrust getEntrust(RecyclerView parent) {
        if (mEntrust == null) {
            // GridLayoutManager 也是 LinearLayoutManager，要先判断
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                // Colour 0 leaves mDivider null in SpacesItemDecorationEntrust.
                mEntrust = new GridEntrust(leftRight, topBottom, 0);
            } else {
                // Every layout manager that is not a GridLayoutManager lands here. LinearEntrust
                // casts to LinearLayoutManager, so the list must use one.
                mEntrust = new LinearEntrust(leftRight, topBottom);
            }
        }
        return mEntrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent).getItemOffsets(outRect, view, parent, state);
    }

    /**
     * 线性列表：竖向时每项左右留leftRight、下方留topBottom，第一项上方也留；横向对称处理
     */
    static class LinearEntrust extends SpacesItemDecorationEntrust {

        LinearEntrust(int leftRight, int topBottom) {
            super(leftRight, topBottom, 0);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // getChildAdapterPosition returns -1 for an item without an adapter position, which
            // counts as not first.
            boolean first = parent.getChildAdapterPosition(view) == 0;
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                // Vertical example with leftRight 10 and topBottom 20: the first item gets (10,
                // 20, 10, 20) and later items get (10, 0, 10, 20). Items end up 20 apart, with 20
                // above the first and below the last.
                outRect.set(leftRight, first ? topBottom : 0, leftRight, topBottom);
            } else {
                // Horizontal: only the first item gets leftRight on its left, and every item gets
                // leftRight on its right and topBottom above and below, so items are leftRight
                // apart.
                outRect.set(first ? leftRight : 0, topBottom, leftRight, topBottom);
            }
        }
    }
}
