/*
 * Looks up the four confirm-order header views by id and stores them in HeaderHolder's fields,
 * casting three to TextView and keeping the address hint as a plain View.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class ConfirmOrderAdapter$HeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmOrderAdapter.HeaderHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so a layout
    // without one of these views stops inject at that lookup.
    view = finder.findRequiredView(source, R.id.confirm_order_customer_phone, "field 'customerPhoneTV'");
    target.customerPhoneTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_order_customer_address, "field 'customerAddressTV'");
    target.customerAddressTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_order_customer_name, "field 'customerNameTV'");
    target.customerNameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_order_address_hint, "field 'addressHint'");
    target.addressHint = view;
  }

  public static void reset(ConfirmOrderAdapter.HeaderHolder target) {
    target.customerPhoneTV = null;
    target.customerAddressTV = null;
    target.customerNameTV = null;
    target.addressHint = null;
  }
}
