/*
 * Binds the views of OrderSuccessfulAct's layout to that activity's fields, wires the check-order
 * tap, and clears the fields again on reset. inject looks up each id in source through the finder
 * and casts the result to the field's type. findRequiredView fails instead of returning null when
 * an id is missing, and the quoted text names the field or method in that failure message. reset
 * nulls every field that inject assigned, so the activity keeps no view references after
 * unbinding.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class OrderSuccessfulAct$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.order.OrderSuccessfulAct target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = (TitleView) view;
        view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
        target.tvSum = (TextView) view;
        // tvCheckOrder is both stored in a field and given a listener, so a tap on it calls
        // onViewClicked on the same target.
        view = finder.findRequiredView(source, R.id.tvCheckOrder, "field 'tvCheckOrder' and method 'onViewClicked'");
        target.tvCheckOrder = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked();
                    }
                });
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
    }

    /**
     * Only the fields are cleared here; the click listener set in inject stays attached to the
     * view itself.
     */
    public static void reset(cn.galrolio.eluxe.client.ui.activity.order.OrderSuccessfulAct target) {
        target.titleView = null;
        target.tvSum = null;
        target.tvCheckOrder = null;
        target.tvAccountName = null;
        target.tvAccount = null;
        target.tvOpenBrankName = null;
        target.tvUnionpayNo = null;
        target.tvRemittanceCode = null;
        target.tvRemark = null;
    }
}
