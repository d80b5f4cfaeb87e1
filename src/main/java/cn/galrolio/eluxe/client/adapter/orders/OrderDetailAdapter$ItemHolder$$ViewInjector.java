/*
 * Binds the seven views of one product row in the order detail list to an
 * OrderDetailAdapter.ItemHolder, and sets them back to null in reset. Each id is looked up in the
 * row's root view and cast to the holder's field type.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;

public class OrderDetailAdapter$ItemHolder$$ViewInjector {
  /**
   * tv_name is also used by the header row, but each lookup searches only within its own row, so
   * the shared id does not clash.
   */
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.adapter.orders.OrderDetailAdapter.ItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (PriceView) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = (TextView) view;
    // RLLogistics is bound whether or not it is shown, because ItemHolder.setData decides its
    // visibility.
    view = finder.findRequiredView(source, R.id.RL_logistics, "field 'RLLogistics'");
    target.RLLogistics = (RelativeLayout) view;
  }

  public static void reset(cn.galrolio.eluxe.client.adapter.orders.OrderDetailAdapter.ItemHolder target) {
    target.imageView = null;
    target.tvName = null;
    target.tvState = null;
    target.tvPrice = null;
    target.tvAmount = null;
    target.tvService = null;
    target.RLLogistics = null;
  }
}
