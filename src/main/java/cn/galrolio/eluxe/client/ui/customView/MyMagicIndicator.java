/*
 * A tab strip built on MagicIndicator whose titles, colours, text size and underline style come
 * from XML attributes read once in the constructor. Construction reads the attributes first, then
 * creates a CommonNavigator with an inner adapter that turns each entry of the titles array into a
 * tab view and draws one line indicator. A tab click moves the selection through a
 * FragmentContainerHelper attached to this view, then moves a bound ViewPager if
 * setupWithViewPager was called, then notifies the optional OnTabSelectedListener. No tabs appear
 * until setTitles supplies titles and refreshes the adapter.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.galrolio.eluxe.client.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

//用于ViewPager滚动标记,在fragment中使用和MagicIndicator相同
public class MyMagicIndicator extends MagicIndicator {

    /**
     * Null until setupWithViewPager is called; onClick checks it, so the strip also works with no
     * pager, for example over fragments.
     */
    private ViewPager viewPager;
    /**
     * Passed to setCurrentItem on tab clicks; the one-argument setupWithViewPager sets it to true.
     */
    private boolean smoothScroll;
    /**
     * Already in pixels, since the 13sp default goes through sp2px, which is why getTitleView
     * applies it with COMPLEX_UNIT_PX.
     */
    private float tabTextSize;
    private int nomalColor;
    private int selectColor;
    //tab选项模式: 0固定,1滚动
    private int tabMode;
    private float indicatorHeight;
    private float indicatorWidth;
    private float indicatorRadius;
    /**
     * Handed unchanged to LinePagerIndicator.setMode; it is 2 when the attribute is absent.
     */
    private int indicatorMode;
    private int indicatorColor;
    /**
     * Starts empty, so getCount returns 0 and no tabs are built until setTitles is called.
     */
    private String[] titles = new String[0];

    private MyCommonNavigatorAdapter navigatorAdapter;
    private CommonNavigator commonNavigator;

    private OnTabSelectedListener onTabSelectedListener;
    /**
     * Drives the selected and deselected state of the tabs when one is clicked; it is attached to
     * this view in init.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Copies the list into a new array and delegates, so adding to or removing from the list later
     * does not change the tabs.
     */
    public void setTitles(List<String> titles) {
        String[] titleTemp = new String[titles.size()];
        titles.toArray(titleTemp);
        setTitles(titleTemp);
    }

    /**
     * Keeps the given array by reference and rebuilds the tabs from it.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        //total more than 5,set ScrollMode
        if (titles.length > 5) {
            // Here the mode only moves towards scrolling: 6 titles turn adjust mode off, while 5
            // or fewer leave whatever mode is already set.
            setTabMode(1);// 滚动
        }
        // Relies on init having created the adapter, which both constructors do before returning.
        navigatorAdapter.notifyDataSetChanged();
    }

    public MyMagicIndicator(Context context) {
        super(context);
        // Attributes are read before init because init applies tabMode to the navigator.
        initAttribute(context, null);
        init(context);
    }

    public MyMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute(context, attrs);
        init(context);
    }

    private void init(Context context) {

        // The navigator has to exist before setTabMode, which calls into it.
        commonNavigator = new CommonNavigator(context);
        navigatorAdapter = new MyCommonNavigatorAdapter();
        setTabMode(tabMode);
        commonNavigator.setAdapter(navigatorAdapter);
        setNavigator(commonNavigator);
        //监听fragment
        mFragmentContainerHelper.attachMagicIndicator(this);
    }

    /**
     * Each getter falls back to its default when the attribute is not set: grey normal text, black
     * selected text, 13sp text, fixed tabs, and a 20dp by 2dp line with square corners.
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MagicIndicator);
        nomalColor = typedArray.getColor(R.styleable.MagicIndicator_tabNormalColor, Color.parseColor("#666666"));
        selectColor = typedArray.getColor(R.styleable.MagicIndicator_tabSelectColor, Color.BLACK);
        tabTextSize = typedArray.getDimension(R.styleable.MagicIndicator_tabTextSize, ScreenUtils.sp2px(context, 13));
        tabMode = typedArray.getInteger(R.styleable.MagicIndicator_tabScrollMode, 0);
        indicatorHeight = typedArray.getDimension(R.styleable.MagicIndicator_indicatorHeight, ScreenUtils.dp2px(context, 2));
        indicatorWidth = typedArray.getDimension(R.styleable.MagicIndicator_indicatorWidth, ScreenUtils.dp2px(context, 20));
        indicatorRadius = typedArray.getDimension(R.styleable.MagicIndicator_indicatorRadius, 0);
        indicatorMode = typedArray.getInteger(R.styleable.MagicIndicator_indicatorMode, 2);
        indicatorColor = typedArray.getColor(R.styleable.MagicIndicator_indicatorColor, Color.parseColor("#333333"));
        // Returns the TypedArray to the system; it must not be read after this.
        typedArray.recycle();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.setupWithViewPager(viewPager, true);
    }

    public void setupWithViewPager(ViewPager viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
        // ViewPagerHelper keeps the indicator in step when the pager is swiped, while onClick
        // covers the opposite direction.
        ViewPagerHelper.bind(this, viewPager);
    }

    /**
     * Any value other than 0 means scrolling; the value is not stored, so the tabMode field keeps
     * what the attributes gave.
     */
    public void setTabMode(int tabMode) {
        if (tabMode == 0) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
    }

    class MyCommonNavigatorAdapter extends CommonNavigatorAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            // Read live from the outer titles field, so notifyDataSetChanged after setTitles is
            // enough to change the tab count.
            return titles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                //设置选中后字体加粗显示
                @Override
                public void onSelected(int index, int totalCount) {
                    super.onSelected(index, totalCount);
                    getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                }

                //设置非选中状态字体常规显示
                @Override
                public void onDeselected(int index, int totalCount) {
                    super.onDeselected(index, totalCount);
                    getPaint().setTypeface(Typeface.DEFAULT);
                }
            };
            simplePagerTitleView.setText(titles[index]);
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            simplePagerTitleView.setNormalColor(nomalColor);
            simplePagerTitleView.setSelectedColor(selectColor);
            // One listener, the adapter itself, serves every tab.
            simplePagerTitleView.setOnClickListener(this);
            // The position is stored as the tag so the shared onClick can tell which tab was
            // tapped.
            simplePagerTitleView.setTag(index);
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(indicatorHeight);
            indicator.setRoundRadius(indicatorRadius);
            indicator.setLineWidth(indicatorWidth);
            indicator.setMode(indicatorMode);
            indicator.setColors(indicatorColor);
            return indicator;
        }

        @Override
        public void onClick(View v) {
            // Recovers the position stored by setTag in getTitleView; tag 2 gives index 2.
            int index = Integer.parseInt(v.getTag().toString());
            mFragmentContainerHelper.handlePageSelected(index);//切换按钮状态
            if (viewPager != null) {
                viewPager.setCurrentItem(index, smoothScroll);//切换viewPagerIndex
            }
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabSelected(index);//回调
            }
        }
    }

    /**
     * Passing null stops the callbacks, since onClick checks for it.
     */
    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        public void onTabSelected(int position);
    }

}
