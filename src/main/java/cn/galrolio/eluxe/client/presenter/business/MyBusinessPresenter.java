/*
 * Pages through the member's consignment applications for BusinessListAct, ten per page, with the
 * application type derived from the activity's name. refresh restarts at page 1, and loadMore
 * raises the page before querying. On success, page 1 clears the adapter before rows are added. On
 * failure, the counter steps back so the next loadMore asks for the same page again.
 */
package cn.galrolio.eluxe.client.presenter.business;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.order.SaleOrderListBean;
import cn.galrolio.eluxe.client.http.orders.OrdersReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessListAct;
import cn.galrolio.eluxe.client.utils.OrderUtil;

public class MyBusinessPresenter extends BasePresenter {
    private BusinessListAct activity;

    public MyBusinessPresenter(BusinessListAct activity) {
        this.activity = activity;
    }

    public void refresh() {
        pageNum = 1;
        getNetData();
    }

    public void loadMore() {
        // For example, at page 2 a loadMore asks for page 3, and a failed reply returns the
        // counter to 2.
        ++pageNum;
        getNetData();
    }

    public void getNetData() {
        cancelRequest();
        int applyType = OrderUtil.getApplyType(activity.name);
        int memberId = SinterApplication.getMemberId();
        httpUtils = OrdersReUtils.applyConsignmentlise(applyType, memberId, pageNum, 10, this, null);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if (info.isSucceed()) {
            activity.setRefreshing(false);
            // Page 1 replaces the list instead of appending to it.
            if (pageNum == 1){
                activity.adapter.clear();
            }
            SaleOrderListBean saleOrderListBean = (SaleOrderListBean) info;
            activity.dealData(saleOrderListBean.data.list);
        } else {
            activity.setRefreshFail();
            activity.showToast(info.getMsg());
            pageNumReduce();
        }
    }

}
