/*
 * A FrameLayout that stacks a full-size ViewPager under a row of plain dot views.
 * setImageResources copies the list, rebuilds the dots and the adapter, and schedules the first
 * automatic move. The view itself is the Runnable posted on its Handler, so a single pending
 * callback drives the cycle: run moves one page forward and reposts itself, while touches, attach
 * and detach cancel or restart it. Page changes, whether automatic or swiped, come back through
 * onPageSelected to recolour the dots.
 */
package cn.tornerio.sinter.base.ui.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tornerio.libs.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片广告：ViewPager翻页，底部圆点指示当前页，每3秒换一页，手指按住时暂停。
 * 图片加载和点击交给BannerListener。
 */
public class ImageCycleView extends FrameLayout implements ViewPager.OnPageChangeListener, Runnable {

    /**
     * Delay in milliseconds between automatic moves, and also the wait before the first move after
     * any restart.
     */
    private static final long CYCLE_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mDotLayout;
    /**
     * Starts empty, so startImageCycle, which also runs on attach, posts nothing before
     * setImageResources supplies pages.
     */
    private List<ADInfo> mInfos = new ArrayList<>();
    private BannerListener mListener;
    /**
     * The no-argument Handler binds to the thread that builds the view, normally the main thread,
     * so run executes there and may touch the ViewPager.
     */
    private Handler mHandler = new Handler();

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Added first so that the dot row, added second, is drawn on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotLayout = new LinearLayout(context);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = ScreenUtils.dip2px(context, 8);
        addView(mDotLayout, dotParams);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 设置轮播内容，重复调用时替换旧内容并从第一页开始
     */
    public void setImageResources(List<ADInfo> infoList, BannerListener listener) {
        // Copied so that later changes to the caller's list cannot alter getCount while the pager
        // is showing it.
        mInfos = new ArrayList<>(infoList);
        mListener = listener;
        mDotLayout.removeAllViews();
        // One size serves as the dot diameter and, halved, as each side margin, so neighbouring
        // dots sit one diameter apart: 6 dp dots have a 6 dp gap.
        int size = ScreenUtils.dip2px(getContext(), 6);
        // 只有一张时不显示圆点
        if (mInfos.size() > 1) {
            for (int i = 0; i < mInfos.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = size / 2;
                params.rightMargin = size / 2;
                mDotLayout.addView(dot, params);
            }
        }
        // A new adapter makes the pager drop pages built from the old list. The explicit
        // setDotSelected(0) colours the first dot without relying on a page-change callback.
        mViewPager.setAdapter(new CyclePagerAdapter());
        mViewPager.setCurrentItem(0);
        setDotSelected(0);
        // Restarting here cancels any callback left from the previous content, so the delay counts
        // from this reset.
        startImageCycle();
    }

    private void setDotSelected(int position) {
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80999999);
            mDotLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void startImageCycle() {
        // Removing first keeps at most one callback pending, however often this is called. With
        // zero or one page nothing is reposted, so the banner stays still.
        mHandler.removeCallbacks(this);
        if (mInfos.size() > 1) {
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    }

    @Override
    public void run() {
        // Wraps to page 0 after the last page: with 4 pages the sequence is 0, 1, 2, 3, 0. The
        // resulting onPageSelected updates the dots.
        mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mInfos.size());
        // Reposting from inside run keeps the cycle going. It stops only when removeCallbacks
        // runs.
        mHandler.postDelayed(this, CYCLE_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked here, before the children handle the event, so the pause applies even when the
        // pager or a page consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(this);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL also restarts the cycle. A gesture taken over by a parent ends with a
            // cancel instead of an up, and would otherwise leave the banner paused.
            startImageCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with onDetachedFromWindow so that the cycle resumes when the view returns to a
        // window.
        startImageCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开界面时停止轮播，避免持有界面
        mHandler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageSelected(int position) {
        // Called for swipes and for run's moves alike, so the dots need no other update path.
        setDotSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the outer field. setImageResources replaces that field and installs a new
            // adapter in the same call, so the count and the pages stay in step.
            return mInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh ImageView for each position. The pager keeps only nearby pages, so views
            // removed in destroyItem are rebuilt here when the user scrolls back.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the page is created. It stays valid because the
                    // list is never changed in place, only replaced together with the adapter.
                    mListener.onImageClick(mInfos.get(position), position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // mListener must be set before the first page is built, and setImageResources assigns
            // it before installing the adapter.
            mListener.displayImage(mInfos.get(position).img, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
