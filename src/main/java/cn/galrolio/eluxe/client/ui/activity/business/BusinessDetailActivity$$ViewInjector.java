/*
 * Binds the views of BusinessDetailActivity's layout to its fields, and clears them again. inject
 * looks up each id in source through the ButterKnife finder and casts the view to the field's
 * type. reset nulls the same fifteen fields that inject filled. Every lookup is required, so
 * inject only succeeds once the layout holding all fifteen ids is in place.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.view.MyGridView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class BusinessDetailActivity$$ViewInjector {
  /**
   * source is what the finder searches. The quoted third argument of each lookup names the field,
   * and it is used in the error raised when the id is not found.
   */
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.business.BusinessDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
    target.tvOrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_sate, "field 'tvOrderSate'");
    target.tvOrderSate = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    // The cast to MyGridView means the layout must declare that view type at this id, or the
    // assignment throws ClassCastException.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.tv_submitTime, "field 'tvSubmitTime'");
    target.tvSubmitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = (TextView) view;
  }

  /**
   * Nulls every field inject set, releasing the view references. After this call, any activity
   * code that reaches these fields sees null.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.activity.business.BusinessDetailActivity target) {
    target.swipeRefreshLayout = null;
    target.titleView = null;
    target.tvOrderNum = null;
    target.tvOrderSate = null;
    target.imageView = null;
    target.tvBrand = null;
    target.tvClass = null;
    target.tvPrice = null;
    target.gridView = null;
    target.tvSubmitTime = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvBank = null;
  }
}
