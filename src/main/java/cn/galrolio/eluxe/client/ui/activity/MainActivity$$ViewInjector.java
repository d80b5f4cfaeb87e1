/*
 * Binds MainActivity's view pager, bottom radio group and home button from the given source by id.
 * The ButterKnife finder fails when a required view is absent. reset clears the same three fields.
 */
package cn.galrolio.eluxe.client.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.NoScrollViewPager;

public class MainActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (NoScrollViewPager) view;
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
        target.rbHome = (RadioButton) view;
    }

    /**
     * Nulling the fields drops this activity's references to those views once they are no longer
     * needed.
     */
    public static void reset(MainActivity target) {
        target.viewPager = null;
        target.radioGroup = null;
        target.rbHome = null;
    }
}
