/*
 * Binds the two views the offline store list needs, looking each one up by id in the given source
 * and storing it in the activity's fields. reset sets both fields back to null so the activity no
 * longer holds the views.
 */
package cn.galrolio.eluxe.client.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class OfflineStoreListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OfflineStoreListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(OfflineStoreListActivity target) {
    target.titleView = null;
    target.recyclerView = null;
  }
}
