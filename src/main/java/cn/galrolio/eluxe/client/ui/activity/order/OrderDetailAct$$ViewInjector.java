/*
 * Binds the order-detail screen's title bar, list, bottom bar and three buttons into
 * OrderDetailAct's fields by id. The cancel, pay and logistics buttons each get a listener that
 * passes the clicked view to the single onViewClicked(View), which tells them apart by id. reset
 * nulls the six fields but leaves the listeners on the views.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class OrderDetailAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderDetailAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = (TextView) view;
    // The view variable is reassigned for each id, so each anonymous listener goes on the view
    // looked up just before it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The bottom bar gets no listener; its visibility is driven by the activity from the order
    // status.
    view = finder.findRequiredView(source, R.id.LL_bottom, "field 'LLBottom'");
    target.LLBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_LogAct, "field 'tvLogAct' and method 'onViewClicked'");
    target.tvLogAct = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(OrderDetailAct target) {
    target.titleView = null;
    target.recyclerView = null;
    target.tvCancelOrder = null;
    target.tvPay = null;
    target.LLBottom = null;
    target.tvLogAct = null;
  }
}
