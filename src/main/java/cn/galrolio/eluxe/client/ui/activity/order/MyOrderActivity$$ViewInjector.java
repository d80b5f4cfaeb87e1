/*
 * Looks up the order-list screen's title bar, tab strip and refreshable list by id and stores them
 * in MyOrderActivity's fields, failing with the field name when the layout lacks one. reset nulls
 * the same three fields.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.NavigationTabStrip;

public class MyOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.navTabStrip, "field 'navTabStrip'");
    target.navTabStrip = (NavigationTabStrip) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
  }

  /**
   * No click listeners are bound here, so clearing the fields is all there is to undo.
   */
  public static void reset(MyOrderActivity target) {
    target.titleView = null;
    target.navTabStrip = null;
    target.recyclerView = null;
  }
}
