/*
 * Binds PayActivity's title, price view and both payment checkboxes to its fields. Taps on the
 * Alipay row, the WeChat row and the confirm button all go to the single onViewClicked(View)
 * handler, which tells them apart by the view it receives. reset clears the four stored fields.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class PayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.order.PayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.pay_price, "field 'payPrice'");
    target.payPrice = (PriceView) view;
    view = finder.findRequiredView(source, R.id.cbAlipay, "field 'cbAlipay'");
    target.cbAlipay = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cbWechat, "field 'cbWechat'");
    target.cbWechat = (CheckBox) view;
    // The two rows and the button are never stored in fields; they only receive listeners, so
    // reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.alipayLayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wechatLayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btSurePay, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(cn.galrolio.eluxe.client.ui.activity.order.PayActivity target) {
    target.titleView = null;
    target.payPrice = null;
    target.cbAlipay = null;
    target.cbWechat = null;
  }
}
