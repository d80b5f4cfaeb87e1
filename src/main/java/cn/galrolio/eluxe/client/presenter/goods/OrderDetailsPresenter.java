/*
 * Backs the order detail screen: it loads one order by the activity's orderId and runs cancel,
 * delete or confirm receipt on it. It also offers the customer-service chat and phone options
 * inherited from ServicePresenter. deal picks the action from the order status, and each action
 * opens a confirmation dialog whose confirm callback sends the request. A successful action ends
 * the screen and returns the action tag to the caller. The confirm action and checkLogisticsInfo
 * read activity.data, so they depend on the detail response having been delivered to the activity.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.ui.dialog.DeleteDialog;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderDetailsResult;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.http.orders.OrdersReUtils;
import cn.galrolio.eluxe.client.presenter.user.ServicePresenter;
import cn.galrolio.eluxe.client.ui.activity.order.DispatchLogAct;
import cn.galrolio.eluxe.client.ui.activity.order.OrderDetailAct;
import cn.galrolio.eluxe.client.ui.dialog.ServiceDialog;

public class OrderDetailsPresenter extends ServicePresenter implements
        DeleteDialog.MyDialogConfirmBtnListener {

    private OrderDetailAct activity;

    /**
     * ServicePresenter needs the activity for its own service actions, such as toService.
     */
    public OrderDetailsPresenter(OrderDetailAct activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Tag 0 marks the detail load in onRequested.
     */
    public void getNetData() {
        cancelRequest();
        httpUtils = OrdersReUtils.getServiceOrdersDetailById(activity.orderId, this, 0);
    }

    /**
     * 0 goes to cancel, 20 and 30 to confirm receipt, and 230 and 280 to delete. Any other status
     * does nothing.
     */
    public void deal(int orderStatus) {
        if (orderStatus == 0) {
            cancel();
        } else if (orderStatus == 20) {
            confirm();
        } else if (orderStatus == 30) {
            confirm();
        } else if (orderStatus == 230) {
            delete();
        } else if (orderStatus == 280) {
            delete();
        }
    }

    /**
     * 删除
     */
    public void delete() {
        // The dialogType numbers differ from the request tags: 0 (delete) sends tag 2, 1 (confirm)
        // sends tag 3 and 2 (cancel) sends tag 1.
        dialogType = 0;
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
     * 确认收货
     */
    public void confirm() {
        dialogType = 1;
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

    /**
     * 取消订单
     */
    public void cancel() {
        dialogType = 2;
        DeleteDialog dialog = new DeleteDialog(activity, R.style.BottomDialog2, 0);
        dialog.prepare();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText("请确定是否要取消订单？");
        dialog.setLeftButton(activity.getResources().getString(R.string.ziChan_delDialog_cancel),
                null);
        dialog.setRightButton(activity.getResources().getString(R.string.ziChan_delDialog_confirm)
                , this);
        dialog.show();
    }

    /**
     * 查看物流信息
     */
    public void checkLogisticsInfo() {
        Intent intent = new Intent(activity, DispatchLogAct.class);
        // Reads the loaded detail, so it fails if activity.data is still unset.
        intent.putExtra("orderId", activity.data.id);
        intent.putExtra("logisticsNumber", activity.data.logisticsNo);
        intent.putExtra("logisticsCompanyName", activity.data.logisticsCompanyName);
        activity.startActivity(intent);
    }

    /**
     * The view is handed to ServiceDialog.show as the dialog's anchor.
     */
    public void service(View view) {
        ServiceDialog dialog = new ServiceDialog(activity);
        dialog.setServiceListener(new ServiceDialog.ServiceListener() {
            @Override
            public void toIm() {
                toService();
            }

            @Override
            public void tel() {
                telPhone();
            }
        });
        dialog.show(view);
    }

    private void telPhone() {
        // The dial intent runs inside the Runnable, which is given to perform together with the
        // CALL_PHONE permission.
        activity.perform(new String[]{android.Manifest.permission.CALL_PHONE}, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + AppConstant.serviceTel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Set by the dialog openers and read only in onClickListener. It keeps its last value once a
     * dialog closes.
     */
    private int dialogType = 0;

    @Override
    public void onClickListener(DeleteDialog dialog) {
        cancelRequest();
        activity.showLoadingDialog();
        if (dialogType == 0) {
            httpUtils = OrdersReUtils.deleteFleaMarketOrder(activity.orderId, this, 2);
        } else if (dialogType == 1) {
            // Needs the loaded detail for the distribution type and logistics number.
            httpUtils = OrdersReUtils.makeSureGoods(activity.orderId, activity.data.distributionType, activity.data.logisticsNo, this, 3);
        } else if (dialogType == 2) {
            httpUtils = OrdersReUtils.canacelSinterOrder(activity.orderId, this, 1);
        }
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        activity.dismissLoadingDialog();
        // The detail response goes to dealData without an isSucceed check; only the action tags
        // test for success.
        if ((int) tag == 0) {
            OrderDetailsResult result = (OrderDetailsResult) info;
            activity.dealData(result);
        } else if (info.isSucceed() && (int) tag > 0) {
            Intent intent = new Intent();
            // The caller receives 1 for cancel, 2 for delete or 3 for confirm receipt, matching
            // MyOrderPresenter's action tags.
            intent.putExtra("operation", (int) tag);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.showToast(info.getMsg());
        }
    }
}
