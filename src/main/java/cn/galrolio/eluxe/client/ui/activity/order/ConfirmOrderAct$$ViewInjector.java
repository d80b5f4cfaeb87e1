/*
 * Binds the confirm-order screen's title bar, item list, price view and confirm button to
 * ConfirmOrderAct's fields by view id, and sends confirm-button clicks to the activity's
 * onViewClicked. reset nulls the same four fields.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class ConfirmOrderAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmOrderAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.pvPrice, "field 'pvPrice'");
    target.pvPrice = (PriceView) view;
    // The failure message names both the field and the click method, so a layout without this id
    // reports both bindings.
    view = finder.findRequiredView(source, R.id.tvConfirmOrder, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(ConfirmOrderAct target) {
    target.titleView = null;
    target.recyclerView = null;
    target.pvPrice = null;
    target.tvConfirmOrder = null;
  }
}
