/*
 * Finds recyclerView1 in a TypeHolder's view and stores it in the holder's field; reset nulls that
 * field again.
 */
package cn.galrolio.eluxe.client.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class HomePageAdapter$TypeHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageAdapter.TypeHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'recyclerView1'");
    target.recyclerView1 = (RecyclerView) view;
  }

  public static void reset(HomePageAdapter.TypeHolder target) {
    target.recyclerView1 = null;
  }
}
