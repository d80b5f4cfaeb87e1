// 代替 MagicIndicator 库的 net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator：
// 叠在标题上的指示器（须是 View），按标题的位置和页面滚动绘制。
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The library gives indicators position data and selection calls; here they get the title Views
 * and scroll progress only.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 标题 View，坐标与指示器相同
     */
    void onPositionDataProvide(List<View> titleViews);
}
