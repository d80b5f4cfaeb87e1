/*
 * Binds the three views BrandActivity uses from its layout. inject looks each view up by id
 * through the finder and casts it into the matching field. reset sets those same fields back to
 * null.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.MyMagicIndicator;

public class BrandActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails here with the quoted field name rather than
   * leaving a null field behind.
   */
  public static void inject(ButterKnife.Finder finder, BrandActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = (MyMagicIndicator) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
  }

  public static void reset(BrandActivity target) {
    target.titleView = null;
    target.magicIndicator = null;
    target.recyclerView = null;
  }
}
