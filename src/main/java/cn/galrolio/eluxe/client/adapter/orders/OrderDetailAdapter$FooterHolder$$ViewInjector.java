/*
 * Binds the footer row's views of the order detail list to the fields of an
 * OrderDetailAdapter.FooterHolder, and clears them again. inject looks up each view by its
 * resource id inside source through the ButterKnife finder and casts it to the field's type, and
 * reset sets the same sixteen fields back to null. The holder's constructor calls
 * ButterKnife.inject, which reaches inject here, so the fields are filled before any setData call.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;

public class OrderDetailAdapter$FooterHolder$$ViewInjector {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail, and the quoted field
   * text names the field in that error. A view of another type fails at the cast instead. source
   * is the row's root view that the holder passes in.
   */
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.adapter.orders.OrderDetailAdapter.FooterHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commodityTotalAmount, "field 'commodityTotalAmount'");
    target.commodityTotalAmount = (PriceView) view;
    view = finder.findRequiredView(source, R.id.freight, "field 'freight'");
    target.freight = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderTotalAmount, "field 'orderTotalAmount'");
    target.orderTotalAmount = (PriceView) view;
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAccountName, "field 'tvAccountName'");
    target.tvAccountName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvOpenBrankName, "field 'tvOpenBrankName'");
    target.tvOpenBrankName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvUnionpayNo, "field 'tvUnionpayNo'");
    target.tvUnionpayNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvRemittanceCode, "field 'tvRemittanceCode'");
    target.tvRemittanceCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = (TextView) view;
    // LLRemittancePay is the only container here; every other lookup is a text or price view.
    view = finder.findRequiredView(source, R.id.LLRemittancePay, "field 'LLRemittancePay'");
    target.LLRemittancePay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
    target.tvOrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_copy_order_id, "field 'tvCopyOrderId'");
    target.tvCopyOrderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submitTime, "field 'tvSubmitTime'");
    target.tvSubmitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submitType, "field 'tvSubmitType'");
    target.tvSubmitType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_PayTime, "field 'tvPayTime'");
    target.tvPayTime = (TextView) view;
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views; after this, setData
   * or onClick on the holder would meet null fields.
   */
  public static void reset(cn.galrolio.eluxe.client.adapter.orders.OrderDetailAdapter.FooterHolder target) {
    target.commodityTotalAmount = null;
    target.freight = null;
    target.orderTotalAmount = null;
    target.tvPayType = null;
    target.tvAccountName = null;
    target.tvAccount = null;
    target.tvOpenBrankName = null;
    target.tvUnionpayNo = null;
    target.tvRemittanceCode = null;
    target.tvRemark = null;
    target.LLRemittancePay = null;
    target.tvOrderNum = null;
    target.tvCopyOrderId = null;
    target.tvSubmitTime = null;
    target.tvSubmitType = null;
    target.tvPayTime = null;
  }
}
