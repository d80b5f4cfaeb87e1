/*
 * Runs the payment screen's requests: fetching pay types (tag 1), creating payment info for the
 * activity's order and chosen pay type (tag 2), and submitting a remittance payment (tag 3).
 * onRequested dispatches each successful response to the activity by tag. Any failure, whatever
 * its tag, only shows the server message.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.OrderRemittancePayReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.PayTypeManageReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.orders.OrderPayInfoDto;
import cn.galrolio.eluxe.client.bean.RespEntity.common.PayInfoResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderRemittancePayResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.PayTypeManageResult;
import cn.galrolio.eluxe.client.http.orders.OrdersReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.order.PayActivity;

public class PayPresenter extends BasePresenter {

    private PayActivity activity;

    public PayPresenter(PayActivity activity) {
        this.activity = activity;
    }

    public void getNetData() {
        cancelRequest();
        activity.showLoadingDialog();
        // The pay-type request is sent with an empty request object.
        httpUtils = OrdersReUtils.getPayType(new PayTypeManageReqDto(), this, 1);
    }

    public void createOrderPayInfo() {
        cancelRequest();
        activity.showLoadingDialog();
        OrderPayInfoDto dto = new OrderPayInfoDto();
        dto.setOrderId(activity.orderId);
        dto.setPayType(activity.payType);
        // Uses activity.orderId and activity.payType as they are at call time, so the activity
        // must set them before calling.
        httpUtils = OrdersReUtils.getOrderPayInfo(dto, this, 2);
    }

    public void submitRemittanceOrder() {
        OrderRemittancePayReqDto reqDto = new OrderRemittancePayReqDto();
        // These fixed codes are sent unchanged with every remittance request, and the user id
        // comes from the application.
        reqDto.businessTypeCode = 2;
        reqDto.orderSourceType = 4;
        reqDto.orderId = activity.orderId;
        reqDto.userId = SinterApplication.getMemberId();
        reqDto.userType = 0;
        // No loading dialog is shown and the result is not stored in httpUtils, unlike the other
        // two requests.
        OrdersReUtils.orderRemittancePay(reqDto, this, 3);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        activity.dismissLoadingDialog();
        // A successful tag 1 response only closes the loading dialog; nothing is passed on to the
        // activity.
        if (info.isSucceed() && (int) tag == 1) {
            PayTypeManageResult result = (PayTypeManageResult) info;
        } else if (info.isSucceed() && (int) tag == 2) {
            PayInfoResult result = (PayInfoResult) info;
            activity.dealPaySucceed(result);
        } else if (info.isSucceed() && (int) tag == 3) {
            OrderRemittancePayResult result = (OrderRemittancePayResult) info;
            activity.dealRemittanceOrder(result.data);
        } else {
            activity.showToast(info.getMsg());
        }
    }
}
