/*
 * Static helpers that set up a RecyclerView in one call. Each layout method builds a
 * LinearLayoutManager or GridLayoutManager, installs it on the given view and returns it so the
 * caller can tune it further. The divider methods build a RecycleViewDividerVertical or
 * RecycleViewDividerHorizontalNoEnd and add it as an item decoration. Nothing is kept between
 * calls, and decorations are only added, never removed, so calling a divider method or
 * linearLayoutVertical twice on the same view stacks a second decoration on the first.
 */
package cn.tornerio.libs.ui.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.tornerio.libs.ui.decoration.SpacesItemDecoration;

public class RecyclerUtils {

    public static LinearLayoutManager linearLayoutHorizontal(Context context, RecyclerView recyclerView){
        LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        return layoutManager;
    }

    /**
     * Besides installing the vertical manager, this adds a SpacesItemDecoration(0, 0) on every
     * call. Auto-measure lets the list size itself to its items when it is laid out with
     * wrap_content.
     */
    public static LinearLayoutManager linearLayoutVertical(Context context, RecyclerView recyclerView){
        LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0));
        recyclerView.setLayoutManager(layoutManager);
        return layoutManager;
    }

    /**
     * The two-argument GridLayoutManager constructor lays rows out vertically, and each item takes
     * one of the spanCount equal columns.
     */
    public static GridLayoutManager gridLayoutVertical(Context context,RecyclerView recyclerView,int spanCount){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        return gridLayoutManager;
    }

    /**
     * The lookup decides how many of the spanCount columns each adapter position takes. For
     * example, with spanCount 3 and a lookup that returns 3 for position 0 and 1 elsewhere, the
     * first item fills a whole row and later items share rows three at a time.
     */
    public static GridLayoutManager gridLayoutVertical(Context context,RecyclerView recyclerView,int spanCount,GridLayoutManager.SpanSizeLookup spanSizeLookup){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(gridLayoutManager);
        return gridLayoutManager;
    }

    /**
     * isVertical picks the divider class: true builds the vertical divider and false the
     * horizontal one. Both are built from the same drawable resource.
     */
    public static void setDivider(Context context, RecyclerView recyclerView,boolean isVertical,int drawableId){
        if(isVertical){
            setVerticalDivider(context, recyclerView,drawableId);
        }else{
            setHorizontalDivider(context, recyclerView,drawableId);
        }
    }

    public static void setHorizontalDivider(Context context, RecyclerView recyclerView,int drawableId){
        RecycleViewDividerHorizontalNoEnd divider = new RecycleViewDividerHorizontalNoEnd(context,drawableId);
        recyclerView.addItemDecoration(divider);
    }

    public static void setHorizontalDivider(Context context, RecyclerView recyclerView,int width, int color){
        RecycleViewDividerHorizontalNoEnd divider = new RecycleViewDividerHorizontalNoEnd(context, width, color);
        recyclerView.addItemDecoration(divider);
    }

    public static void setVerticalDivider(Context context, RecyclerView recyclerView,int drawableId){
        RecycleViewDividerVertical divider = new RecycleViewDividerVertical(context,drawableId);
        recyclerView.addItemDecoration(divider);
    }

    /**
     * startSkip and endSkip are set on the divider before it is added, so they already hold when
     * the list first draws.
     */
    public static void setVerticalDivider(Context context, RecyclerView recyclerView,int drawableId,int startSkip,int endSkip){
        RecycleViewDividerVertical divider = new RecycleViewDividerVertical(context,drawableId);
        divider.setStartSkip(startSkip);
        divider.setEndSkip(endSkip);
        recyclerView.addItemDecoration(divider);
    }

    public static void setVerticalDivider(Context context, RecyclerView recyclerView,int height, int color){
        RecycleViewDividerVertical divider = new RecycleViewDividerVertical(context, height, color);
        recyclerView.addItemDecoration(divider);
    }
}
