// 代替 MagicIndicator 库的 net.lucode.hackware.magicindicator.ViewPagerHelper：让 MagicIndicator 跟随 ViewPager 的滑动与选中页。
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            // The scroll state is dropped here, while the library passes it on to the
            // MagicIndicator.
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
