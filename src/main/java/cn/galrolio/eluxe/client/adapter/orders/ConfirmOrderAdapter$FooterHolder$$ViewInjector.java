/*
 * Binds the confirm-order footer's total-price text and pay-price view to FooterHolder by id.
 * inject throws if the layout lacks either view, and reset drops both references so the holder no
 * longer holds the views.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;

public class ConfirmOrderAdapter$FooterHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmOrderAdapter.FooterHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_order_total_price, "field 'totalPriceTV'");
    target.totalPriceTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_order_pay_price, "field 'payPriceView'");
    target.payPriceView = (PriceView) view;
  }

  public static void reset(ConfirmOrderAdapter.FooterHolder target) {
    target.totalPriceTV = null;
    target.payPriceView = null;
  }
}
