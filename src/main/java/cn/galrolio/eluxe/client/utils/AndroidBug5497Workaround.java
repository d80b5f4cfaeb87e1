/*
 * assistActivity attaches a global-layout listener to the first child of the activity's content
 * frame, and the instance lives on through that listener. On each layout pass it measures the
 * visible window frame and, when its bottom has moved, sets that child's height to the visible
 * bottom or back to MATCH_PARENT.
 */
package cn.galrolio.eluxe.client.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式下 adjustResize 无效的问题（Android issue 5497）：
 * 软键盘弹出时把内容布局的高度改为可见区域的高度，收起时恢复
 */
public class AndroidBug5497Workaround {

    /**
     * Needs setContentView to have run first, so the content frame already has the child that the
     * constructor reads.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View childOfContent;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Bottom of the visible frame at the last resize; it starts at 0, so the first layout pass
     * always sets a height.
     */
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect rect = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(rect);
        int usableHeightNow = rect.bottom;
        // Skipping an unchanged bottom matters because the requestLayout below starts another
        // global layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            int rootHeight = childOfContent.getRootView().getHeight();
            // 可见区域比整屏少四分之一以上，认为软键盘已弹出
            if (rootHeight - usableHeightNow > rootHeight / 4) {
                // E.g. a 1920-pixel root with the keyboard up and a visible bottom of 1100: 820
                // exceeds 480, so the child is set 1100 tall.
                layoutParams.height = usableHeightNow;
            } else {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
