/*
 * Binds the eight views of GoodDetailsActivity by id and casts each into its field. The shopping
 * cart, add-to-cart and pay views also get click listeners that all forward to the same
 * onViewClicked, which tells them apart by view id. reset nulls every bound field.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.view.DrawTextView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.NavigationTabStrip;

public class GoodDetailsActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it. Each required lookup fails
   * with the quoted field and method names if its id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final GoodDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.dtv_shopping_cart, "field 'dtvShoppingCart' and method 'onViewClicked'");
    target.dtvShoppingCart = (DrawTextView) view;
    // Each of the three clickable views gets its own listener instance holding a reference to
    // target, so the activity stays reachable from these views.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
    target.tvAddToCart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.navTabStrip, "field 'navTabStrip'");
    target.navTabStrip = (NavigationTabStrip) view;
    view = finder.findRequiredView(source, R.id.navTabLayout, "field 'navTabLayout'");
    target.navTabLayout = (LinearLayout) view;
  }

  /**
   * Only the fields are cleared here; the click listeners attached in inject stay on their views.
   */
  public static void reset(GoodDetailsActivity target) {
    target.titleView = null;
    target.recyclerView = null;
    target.dtvShoppingCart = null;
    target.tvCount = null;
    target.tvAddToCart = null;
    target.tvPay = null;
    target.navTabStrip = null;
    target.navTabLayout = null;
  }
}
