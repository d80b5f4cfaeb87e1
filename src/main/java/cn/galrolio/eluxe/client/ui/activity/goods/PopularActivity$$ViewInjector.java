/*
 * Binds the popular-activities screen's title view and list into PopularActivity, and reset clears
 * both fields. Each lookup uses findRequiredView, so a missing id or a view of another type makes
 * the binding fail.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class PopularActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.goods.PopularActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
  }

  /**
   * Nulls both fields so the activity no longer holds its views after unbinding.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.activity.goods.PopularActivity target) {
    target.titleView = null;
    target.recyclerView = null;
  }
}
