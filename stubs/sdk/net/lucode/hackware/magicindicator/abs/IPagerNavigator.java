// 代替 MagicIndicator 库的 net.lucode.hackware.magicindicator.abs.IPagerNavigator：MagicIndicator 里显示的导航（须是 View），
// 跟随页面的滚动与选中。
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
