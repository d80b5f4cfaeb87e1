/*
 * A single custom View that draws its tabs and underline itself: onDraw splits the width evenly
 * among the titles, colours the title at index red and draws the line at position. index changes
 * at once on a tap or setTabIndex, while position follows it through a 250 ms ValueAnimator, so
 * the title colour jumps and the line slides. A tap picks the tab under the finger on ACTION_UP.
 * With no entries the strip draws nothing and ignores taps.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 标签条: titles from the layout's android:entries (a string array), the selected one in red with a
 * line under it that slides to a tapped tab. A tap reports onStartTabSelected, then
 * onEndTabSelected once the line has arrived; setTabIndex moves the selection without reporting.
 */
public class NavigationTabStrip extends View {

    /**
     * Read once in the constructor; never null after that, an empty array when no entries are
     * given.
     */
    private CharSequence[] titles;
    /**
     * Selected tab; it changes before the slide starts, so onDraw colours the new title red while
     * the line is still moving.
     */
    private int index;
    /**
     * Where the line is, in tabs: 1.5 is half way between tab 1 and tab 2.
     */
    private float position;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight;
    /**
     * The running or last slide, kept so a new slide can cancel it and setTabIndex can tell
     * whether one is running.
     */
    private ValueAnimator animator;
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:entries from the layout's attributes; index 0 of the TypedArray is that
        // one requested attribute.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        titles = ta.getTextArray(0);
        ta.recycle();
        if (titles == null) {
            titles = new CharSequence[0];
        }
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E62E2E"));
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab, clamped to the tabs there are; force jumps there, otherwise the line slides.
     * Ignored while the line is sliding, so a tapped tab is always reported at its end.
     */
    public void setTabIndex(int tabIndex, boolean force) {
        if (titles.length == 0 || (animator != null && animator.isRunning())) {
            return;
        }
        // Clamped: with three titles, 5 becomes 2 and -1 becomes 0.
        index = Math.max(0, Math.min(tabIndex, titles.length - 1));
        if (force) {
            // position jumps together with index, so the next draw puts the line under the tab
            // with no animation.
            position = index;
            invalidate();
        } else {
            slideTo(null);
        }
    }

    /**
     * Animates position from where the line is now to index and redraws each frame; onEnd runs
     * only if this slide is not replaced before it ends.
     */
    private void slideTo(final Runnable onEnd) {
        if (animator != null) {
            // a slide cut short by a new tap reports nothing
            animator.removeAllListeners();
            // The listeners come off before cancel because a ValueAnimator's cancel still calls
            // onAnimationEnd.
            animator.cancel();
        }
        // Starting from the current position, not the old index, lets a slide cut short half way
        // carry on from where the line stands.
        animator = ValueAnimator.ofFloat(position, index);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (onEnd != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }
            });
        }
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && titles.length != 0) {
            // The tab is x times the count over the width: with width 300 and 3 titles, x = 250
            // gives 2.5, truncated to tab 2; the clamp maps an x at or past the right edge to the
            // last tab.
            final int tab = Math.max(0, Math.min((int) (event.getX() * titles.length / getWidth()), titles.length - 1));
            // Tapping the tab that is already selected does nothing.
            if (tab != index) {
                index = tab;
                final String title = titles[tab].toString();
                if (listener != null) {
                    listener.onStartTabSelected(title, tab);
                }
                slideTo(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onEndTabSelected(title, tab);
                        }
                    }
                });
            }
        }
        // Returning true claims every touch sequence, so ACTION_UP reaches this view after its
        // ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles.length == 0) {
            return;
        }
        // With width 300 and 3 titles each tab is 100 wide, and the titles are centred at 50, 150
        // and 250.
        float tabWidth = (float) getWidth() / titles.length;
        // ascent is negative, so this centres the text between its ascent and descent in the
        // middle of the view's height.
        float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        for (int i = 0; i < titles.length; i++) {
            textPaint.setColor(i == index ? Color.parseColor("#E62E2E") : Color.parseColor("#333333"));
            canvas.drawText(titles[i].toString(), tabWidth * i + tabWidth / 2, baseline, textPaint);
        }
        // The line is half a tab wide and centred under it: at position 2 with tabs of 100 it
        // spans 225 to 275 and is lineHeight tall at the bottom.
        float left = tabWidth * position + tabWidth / 4;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth / 2, getHeight(), linePaint);
    }

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }
}
