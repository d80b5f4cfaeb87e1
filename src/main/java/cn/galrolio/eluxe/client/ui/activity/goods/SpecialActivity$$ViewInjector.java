/*
 * Binds the title and list views into a SpecialActivity by id with the ButterKnife Finder, casting
 * each to its field type. reset nulls both fields again, and a missing id makes findRequiredView
 * fail.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class SpecialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.goods.SpecialActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (cn.tornerio.sinter.base.ui.view.TitleView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (cn.tornerio.libs.ui.refresh.XRecyclerView) view;
  }

  public static void reset(cn.galrolio.eluxe.client.ui.activity.goods.SpecialActivity target) {
    target.titleView = null;
    target.recyclerView = null;
  }
}
