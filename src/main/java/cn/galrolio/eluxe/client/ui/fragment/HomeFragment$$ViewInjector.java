/*
 * Binds HomeFragment's recyclerView field to the view with id recyclerView, failing if the layout
 * lacks it; reset nulls the field again when the view is destroyed.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.galrolio.eluxe.client.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
  }

  public static void reset(HomeFragment target) {
    target.recyclerView = null;
  }
}
