/*
 * Binds BusinessListAct's title view and XRecyclerView to its fields by id. Either lookup fails if
 * its view is absent. reset clears both references.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.view.View;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class BusinessListAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.business.BusinessListAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
  }

  /**
   * Nulls the same two fields inject set.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.activity.business.BusinessListAct target) {
    target.titleView = null;
    target.recyclerView = null;
  }
}
