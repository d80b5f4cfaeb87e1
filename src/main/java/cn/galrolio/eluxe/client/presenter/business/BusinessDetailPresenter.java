/*
 * Loads the detail of one consignment application for BusinessDetailActivity. getNetData drops any
 * pending request and queries by the activity's applyType and id. onRequested stops the refresh
 * spinner, then passes the detail data to the activity on success or shows the server message as a
 * toast on failure.
 */
package cn.galrolio.eluxe.client.presenter.business;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.bean.RespEntity.order.SaleOrderDetailBean;
import cn.galrolio.eluxe.client.http.orders.OrdersReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessDetailActivity;

public class BusinessDetailPresenter extends BasePresenter {

    private BusinessDetailActivity activity;

    public BusinessDetailPresenter(BusinessDetailActivity activity) {
        this.activity = activity;
    }

    public void getNetData() {
        // Cancelling first means httpUtils only ever holds the latest query.
        cancelRequest();
        httpUtils = OrdersReUtils.applyConsignmentQuery(activity.applyType, activity.id, this, null);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // The spinner is stopped before the branch, so it ends on both success and failure.
        activity.swipeRefreshLayout.setRefreshing(false);
        if (info.isSucceed()) {
            SaleOrderDetailBean saleOrderDetailBean = (SaleOrderDetailBean) info;
            activity.dealData(saleOrderDetailBean.data);
        } else {
            APP.getInstance().showToast(info.getMsg());
        }
    }


}
