/*
 * Drives the order list screen: it pages through orders for the tab selected in the activity, and
 * it cancels, deletes or confirms receipt of a single order. List requests carry tag 0; the
 * cancel, delete and confirm requests carry tags 1, 2 and 3, and onRequested branches on those
 * tags. The cancel, delete and confirm methods only record the order and the action in fields and
 * open a confirmation dialog. The request is sent later from the dialog's confirm callback, which
 * reads those fields, so the last dialog opened decides what is sent.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.ui.dialog.DeleteDialog;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.orders.OrderListDto;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderListResult;
import cn.galrolio.eluxe.client.http.orders.OrdersReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.order.MyOrderActivity;

import java.util.Arrays;

public class MyOrderPresenter extends BasePresenter implements
        DeleteDialog.MyDialogConfirmBtnListener {

    private MyOrderActivity activity;
    public MyOrderPresenter(MyOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Goes back to page 1; the tag 0 response then clears the activity's list before adding the
     * new rows.
     */
    public void refresh() {
        pageNum = 1;
        getOrderListData();
    }

    /**
     * Advances the inherited page counter before loading, so the request asks for the next page.
     */
    public void loadMore() {
        pageNum++;
        getOrderListData();
    }

    private void getOrderListData() {
        cancelRequest();
        OrderListDto dto = new OrderListDto();
        // Pages hold 10 orders each.
        dto.setPageInfo(new PageInfo(pageNum, 10));
        Integer[] orderStatus = getOrderStatus(activity.position);
        // With a null status array no status list is set, so the request is left unfiltered.
        if (orderStatus != null) dto.setOrderStatusList(Arrays.asList(orderStatus));
        httpUtils = OrdersReUtils.getOrderList(dto, this, 0);
    }

    // Maps the selected tab position to the order status codes to filter by; null means all
    private Integer[] getOrderStatus(int position) {
        // Position 2 gives {20, 30}. Position 0, or any position above 3, returns null.
        Integer[] OrderStatus = null;
        if (position == 1) {
            OrderStatus = new Integer[]{0};
        } else if (position == 2) {
            OrderStatus = new Integer[]{20, 30};
        } else if (position == 3) {
            OrderStatus = new Integer[]{230};
        }
        return OrderStatus;
    }

    /**
     * Shared between the three dialog openers and onClickListener. It holds the order of the
     * dialog opened last.
     */
    private String orderId;

    public void cancel(String orderId) {
        dialogType = 1;
        this.orderId = orderId;
        // The left button gets a null listener, so only the right button reaches onClickListener.
        DeleteDialog dialog = new DeleteDialog(activity, R.style.BottomDialog2, 0);
        dialog.prepare();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText("请确定是否要取消订单？");
        dialog.setLeftButton(activity.getResources().getString(R.string.ziChan_delDialog_cancel),
                null);
        dialog.setRightButton(activity.getResources().getString(R.string.ziChan_delDialog_confirm),
                this);
        dialog.show();
    }

    /**
     * 1 = cancel, 2 = delete, 3 = confirm receipt. It picks the request in onClickListener and
     * stays unchanged after a dialog is dismissed.
     */
    private int dialogType = 0;

    public void delete(String orderId) {
        dialogType = 2;
        this.orderId = orderId;
        DeleteDialog dialog = new DeleteDialog(activity, R.style.mystyle, 0);
        dialog.prepare();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText("删除后，将无法查看该订单，是否要删除？");
        dialog.setLeftButton(activity.getResources().getString(R.string.ziChan_delDialog_cancel),
                null);
        dialog.setRightButton("删除", this);
        dialog.show();
    }

    /**
     * This field and logisticsNo are set only by confirm and read only by the makeSureGoods call.
     */
    private int distributionType;

    private String logisticsNo;

    public void confirm(String orderId, int distributionType, String logisticsNo) {
        dialogType = 3;
        this.orderId = orderId;
        this.distributionType = distributionType;
        this.logisticsNo = logisticsNo;
        DeleteDialog dialog = new DeleteDialog(activity, R.style.mystyle, 0);
        dialog.prepare();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText("是否要确认收货？");
        dialog.setLeftButton(activity.getResources().getString(R.string.ziChan_delDialog_cancel),
                null);
        dialog.setRightButton(activity.getResources().getString(R.string.ziChan_delDialog_confirm),
                this);
        dialog.show();
    }

    @Override
    public void onClickListener(DeleteDialog dialog) {
        cancelRequest();
        activity.showLoadingDialog();
        if (dialogType == 1) {
            httpUtils = OrdersReUtils.canacelSinterOrder(orderId, this, 1);
        } else if (dialogType == 2) {
            httpUtils = OrdersReUtils.deleteFleaMarketOrder(orderId, this, 2);
        } else if (dialogType == 3) {
            httpUtils = OrdersReUtils.makeSureGoods(orderId, distributionType, logisticsNo, this, 3);
        }
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // The loading dialog is dismissed for every response, including the list load, which never
        // showed it.
        activity.dismissLoadingDialog();
        if (info.isSucceed() && (int) tag == 0) {
            // The page-1 check keeps earlier rows when a later page arrives.
            if (pageNum == 1) activity.clear();
            activity.setRefreshing(false);
            OrderListResult result = (OrderListResult) info;
            activity.dealData(result.data);
        } else if (info.isSucceed() && (int) tag > 0) {
            // The action tag (1, 2 or 3) lets the activity tell which operation succeeded.
            activity.synOrderDataByStatus((int) tag);
            activity.showToast(info.getMsg());
        } else if (!info.isSucceed() && (int) tag == 0) {
            activity.setRefreshFail();
            activity.showToast(info.getMsg());
            // Runs only for a failed list load, after loadMore has already advanced pageNum.
            pageNumReduce();
        } else {
            activity.showToast(info.getMsg());
        }
    }
}
