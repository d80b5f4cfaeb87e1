// 代替 MagicIndicator 库的 net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView：
// 一个标题（须是 View），在选中与取消选中时被通知。
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's interface also has onLeave and onEnter for scroll progress; titles here hear only
 * selection changes.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
