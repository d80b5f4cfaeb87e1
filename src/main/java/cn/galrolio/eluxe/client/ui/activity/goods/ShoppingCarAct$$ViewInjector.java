/*
 * Binds the shopping cart screen's views into a ShoppingCarAct and clears them again. inject looks
 * up each id in source through the ButterKnife Finder, casts the view to its field's type and
 * stores it on target. The collect, delete and pay text views also get click listeners, and all
 * three forward to target.onViewClicked, which tells them apart by view id. reset nulls the same
 * nine fields.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class ShoppingCarAct$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it. Each cast throws
   * ClassCastException if the layout holds a view of another type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.goods.ShoppingCarAct target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source. The text names the field, and the
    // bound method where there is one, for that error.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (cn.tornerio.sinter.base.ui.view.TitleView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (cn.tornerio.libs.ui.refresh.XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.LLBottom, "field 'LLBottom'");
    target.LLBottom = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cbAll, "field 'cbAll'");
    target.cbAll = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pvTotalPrice, "field 'pvTotalPrice'");
    target.pvTotalPrice = (cn.tornerio.sinter.base.ui.view.PriceView) view;
    view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops every view reference set by inject, so target no longer holds the layout.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.activity.goods.ShoppingCarAct target) {
    target.titleView = null;
    target.recyclerView = null;
    target.LLBottom = null;
    target.cbAll = null;
    target.tvCollect = null;
    target.tvDelete = null;
    target.tvTotalPrice = null;
    target.pvTotalPrice = null;
    target.tvPay = null;
  }
}
