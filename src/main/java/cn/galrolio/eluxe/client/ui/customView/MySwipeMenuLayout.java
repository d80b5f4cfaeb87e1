/*
 * A swipe menu row that, when a touch ends with its right-side menu fully shown, opens
 * PopularActivity and closes itself; otherwise it just closes. The menu view is looked up in run,
 * which every constructor queues with post, and on each ACTION_UP isCover decides whether that
 * menu is still partly hidden.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.goods.PopularActivity;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MySwipeMenuLayout extends SwipeMenuLayout implements Runnable {
    private LinearLayout LL_right;
    private Context mContext;

    public MySwipeMenuLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Deferred with post so the lookup runs after children added following construction, as
        // during layout inflation, are in place.
        post(this);
    }

    @Override
    public void run() {

        LL_right = (LinearLayout) findViewById(R.id.LL_right);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("httpclient", "按下");
                break;

            case MotionEvent.ACTION_UP:
                Log.d("httpclient", "抬起");
                // Not covered means the menu has been swiped fully into view.
                if (!isCover(LL_right)) {
                    openPopular();
                } else {
                    smoothClose();
                }
                break;

            default:
                break;
        }

        // Every event still reaches the base layout, so the normal swipe handling keeps working.
        return super.onTouchEvent(event);
    }

    protected boolean isCover(LinearLayout view) {
        Rect rect = new Rect();
        //true代表能获取到，false代表获取不到
        boolean cover = view.getGlobalVisibleRect(rect);
        Log.d("httpclient", "---------cover:" + cover);

        // Covered when nothing is visible or the visible width plus 2.5dp falls short of the
        // measured width; at 3x density the slack is about 7px, so 190 of 200px counts as covered
        // and 195 does not.
        if ((!cover) || (rect.width() + ScreenUtils.dip2px(mContext, 2.5f) < view.getMeasuredWidth())) {
            return true;
        }
        return false;
    }

    public void openPopular() {
        Intent intent = new Intent(mContext, PopularActivity.class);
        mContext.startActivity(intent);
        // Closes the menu after launching, so it is not left open behind the new screen.
        smoothClose();
    }
}
