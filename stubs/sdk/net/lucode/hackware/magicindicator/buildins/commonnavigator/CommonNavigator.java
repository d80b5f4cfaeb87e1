// 代替 MagicIndicator 库的 net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator：一排标题加一条指示器。
// 均分模式（adjustMode）下标题平分宽度，否则标题按内容宽度排开、可横向滚动，选中的标题滚到中间。
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<View> titleViews = new ArrayList<>();
    private int selectedIndex;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * 下次建立标题时生效
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Unlike the library, a null adapter is not accepted here, and titles are built at once
        // rather than when the navigator is attached.
        adapter.registerDataSetObserver(observer);
        build();
    }

    private void build() {
        removeAllViews();
        titleViews.clear();
        Context context = getContext();
        int match = LayoutParams.MATCH_PARENT;
        int wrap = LayoutParams.WRAP_CONTENT;

        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < adapter.getCount(); i++) {
            View titleView = (View) adapter.getTitleView(context, i);
            titleContainer.addView(titleView, adjustMode
                    ? new LinearLayout.LayoutParams(0, match, 1)
                    : new LinearLayout.LayoutParams(wrap, match));
            titleViews.add(titleView);
        }
        indicator = adapter.getIndicator(context);
        indicator.onPositionDataProvide(titleViews);

        FrameLayout content = new FrameLayout(context);
        content.addView(titleContainer, new LayoutParams(adjustMode ? match : wrap, match));
        content.addView((View) indicator, new LayoutParams(match, match));
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(match, match));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(wrap, match));
            addView(scrollView, new LayoutParams(match, match));
        }
        onPageSelected(selectedIndex);
        onPageScrolled(selectedIndex, 0, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before setAdapter the indicator is null and this throws, whereas the library skips a
        // missing indicator.
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        int total = titleViews.size();
        for (int i = 0; i < total; i++) {
            IPagerTitleView titleView = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                titleView.onSelected(i, total);
            } else {
                titleView.onDeselected(i, total);
            }
        }
        if (scrollView != null && position < total) {
            final View selected = titleViews.get(position);
            // 等布局完成后再按标题位置滚动
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(selected.getLeft() + selected.getWidth() / 2 - scrollView.getWidth() / 2, 0);
                }
            });
        }
    }
}
