/*
 * Binds the title bar, tab indicator and refreshable list fields of the column screen. Each view
 * is looked up as a required view by ID and cast to its declared type. reset sets all three fields
 * back to null.
 */
package cn.galrolio.eluxe.client.ui.activity.column;

import android.view.View;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class ColumnActivity$$ViewInjector {
  /**
   * A required view that cannot be found causes an error naming the field, instead of leaving it
   * null.
   */
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.column.ColumnActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (cn.tornerio.sinter.base.ui.view.TitleView) view;
    view = finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = (cn.galrolio.eluxe.client.ui.customView.MyMagicIndicator) view;
    view = finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = (cn.tornerio.libs.ui.refresh.XRecyclerView) view;
  }

  /**
   * Clears all three view fields so the activity no longer references them after unbinding.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.activity.column.ColumnActivity target) {
    target.titleView = null;
    target.magicIndicator = null;
    target.xRecyclerView = null;
  }
}
