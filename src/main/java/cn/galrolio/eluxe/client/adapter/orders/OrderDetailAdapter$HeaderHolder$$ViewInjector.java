/*
 * Binds the four header views of the order detail list (order state, receiver name, phone and
 * address) to an OrderDetailAdapter.HeaderHolder, and sets them back to null in reset.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class OrderDetailAdapter$HeaderHolder$$ViewInjector {
  /**
   * Each lookup is required, so the header layout must hold all four ids as TextViews or binding
   * fails.
   */
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.adapter.orders.OrderDetailAdapter.HeaderHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderState, "field 'tvOrderState'");
    target.tvOrderState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
  }

  public static void reset(cn.galrolio.eluxe.client.adapter.orders.OrderDetailAdapter.HeaderHolder target) {
    target.tvOrderState = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
  }
}
