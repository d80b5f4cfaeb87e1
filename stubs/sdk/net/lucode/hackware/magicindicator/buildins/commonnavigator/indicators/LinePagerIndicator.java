// 代替 MagicIndicator 库的 net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator：
// 标题底部的一条（可带圆角的）线，随页面滚动从当前标题移到下一个标题。
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    // 线宽：0 与标题同宽，1 与标题文字同宽，2 为 lineWidth
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors = Arrays.asList(Color.BLACK);
    private List<View> titleViews = new ArrayList<>();
    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= titleViews.size()) {
            return;
        }
        View current = titleViews.get(position);
        View next = titleViews.get(Math.min(position + 1, titleViews.size() - 1));
        float currentHalf = halfWidth(current);
        float nextHalf = halfWidth(next);
        float currentCenter = current.getLeft() + current.getWidth() / 2f;
        float nextCenter = next.getLeft() + next.getWidth() / 2f;
        float left = currentCenter - currentHalf + (nextCenter - nextHalf - currentCenter + currentHalf) * positionOffset;
        float right = currentCenter + currentHalf + (nextCenter + nextHalf - currentCenter - currentHalf) * positionOffset;
        // The line always sits on the bottom edge, since this stub has no vertical offset setting
        // as the library does.
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        // The library blends this color into the next title's color as positionOffset grows; here
        // the color switches at once at the position change.
        paint.setColor(colors.get(position % colors.size()));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float halfWidth(View titleView) {
        if (mode == MODE_EXACTLY) {
            return lineWidth / 2;
        } else if (mode == MODE_WRAP_CONTENT && titleView instanceof TextView) {
            TextView textView = (TextView) titleView;
            // The library takes content bounds from measurable title views; here the text is
            // measured with the view's own paint, and any other view falls back to its full width.
            return textView.getPaint().measureText(textView.getText().toString()) / 2;
        }
        return titleView.getWidth() / 2f;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }
}
