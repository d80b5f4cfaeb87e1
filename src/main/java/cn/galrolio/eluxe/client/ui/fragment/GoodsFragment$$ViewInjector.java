/*
 * Binds the recyclerView field of GoodsFragment from the inflated layout in inject, failing if the
 * id is absent, and nulls it again in reset.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.galrolio.eluxe.client.R;

public class GoodsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.fragment.GoodsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
  }

  public static void reset(cn.galrolio.eluxe.client.ui.fragment.GoodsFragment target) {
    target.recyclerView = null;
  }
}
