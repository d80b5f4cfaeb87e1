/*
 * Binds the category picker's title view and list view into SelectClassActivity, and reset clears
 * them. Both lookups use findRequiredView, so each id must exist in the layout with the expected
 * type.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class SelectClassActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.goods.SelectClassActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
  }

  /**
   * Nulls both fields after unbinding.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.activity.goods.SelectClassActivity target) {
    target.titleView = null;
    target.listView = null;
  }
}
