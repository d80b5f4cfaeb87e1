/*
 * Fills a bank selection screen's title bar and list fields by looking up their required views by
 * ID in the source, then clears them again on reset.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.view.View;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class SelectBankActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.business.SelectBankActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (cn.tornerio.sinter.base.ui.view.TitleView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (android.widget.ListView) view;
  }

  /**
   * Nulls both fields so the activity no longer holds the views.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.activity.business.SelectBankActivity target) {
    target.titleView = null;
    target.listView = null;
  }
}
