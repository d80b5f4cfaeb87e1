/*
 * Binds MainFragment's five view fields to their layout ids, failing if any is missing, and wires
 * the search bar's clicks to onViewClicked; reset nulls every field when the view is destroyed.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.MyMagicIndicator;
import cn.galrolio.eluxe.client.ui.customView.NoScrollViewPager;

public class MainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainFragment target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the listener is attached to the
    // same view the field holds.
    view = finder.findRequiredView(source, R.id.LL_search, "field 'LL_search' and method 'onViewClicked'");
    target.LL_search = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view is passed through unchanged.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = (MyMagicIndicator) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (NoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.netLayout, "field 'netLayout'");
    target.netLayout = (RelativeLayout) view;
  }

  /**
   * Drops the view references; the click listener goes with the view itself.
   */
  public static void reset(MainFragment target) {
    target.LL_search = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.progressBar = null;
    target.netLayout = null;
  }
}
