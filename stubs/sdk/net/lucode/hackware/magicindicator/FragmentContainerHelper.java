// 代替 MagicIndicator 库的 net.lucode.hackware.magicindicator.FragmentContainerHelper：不经 ViewPager 切换时，
// 把选中的位置直接告诉关联的 MagicIndicator（指示线跳到该位置）。
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> magicIndicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
    }

    /**
     * Jumps straight to the position, whereas MagicIndicator's helper animates there by default.
     */
    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator magicIndicator : magicIndicators) {
            magicIndicator.onPageSelected(selectedIndex);
            magicIndicator.onPageScrolled(selectedIndex, 0, 0);
        }
    }
}
