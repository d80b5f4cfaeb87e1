/*
 * Fills ItemHolder's eight view fields from the cart-item layout by id, casting each to the type
 * its field declares; reset clears them again.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.AmountView;

public class ConfirmOrderAdapter$ItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmOrderAdapter.ItemHolder target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted field name if the id is missing, while a
    // view of the wrong class fails at the cast with ClassCastException instead.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.sopping_cart_img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sopping_cart_name, "field 'nameTV'");
    target.nameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.sopping_cart_old_new, "field 'oldGradeTV'");
    target.oldGradeTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.sopping_cart_price, "field 'goodsPriceView'");
    target.goodsPriceView = (PriceView) view;
    view = finder.findRequiredView(source, R.id.amount_view, "field 'mAmountView'");
    target.mAmountView = (AmountView) view;
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = (TextView) view;
    // The divider is stored as a plain View, with no cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
  }

  /**
   * Nulls every field, including the divider, so the holder drops its references to the row's
   * views.
   */
  public static void reset(ConfirmOrderAdapter.ItemHolder target) {
    target.checkBox = null;
    target.img = null;
    target.nameTV = null;
    target.oldGradeTV = null;
    target.goodsPriceView = null;
    target.mAmountView = null;
    target.tv_no = null;
    target.view_line = null;
  }
}
