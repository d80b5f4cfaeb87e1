/*
 * Loads the member's default address (tag 1) and places an order from the confirm screen (tag 2),
 * passing each reply to the activity. createOrder reads the chosen address and the cart items from
 * the activity's adapter, so an address must be set before it runs. A successful order hands the
 * new orderId to the activity.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.orders.CreateOrderDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.orders.GoodsItemDto;
import cn.galrolio.eluxe.client.bean.RespEntity.order.CreateOrderResult;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.bean.RespEntity.user.DefaultAddressResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.http.orders.OrdersReUtils;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.order.ConfirmOrderAct;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderPre extends BasePresenter {
    private ConfirmOrderAct activity;

    public ConfirmOrderPre(ConfirmOrderAct activity) {
        this.activity = activity;
    }

    /**
     * 获取用户默认地址
     */
    public void getUserAddressList(){
        // Uses the member id held by SinterApplication; no loading dialog is shown for this
        // request, though the reply handler dismisses one.
        cancelRequest();
        int memberId = SinterApplication.getMemberId();
        httpUtils = UserHttpReqUtils.getUserDefaultAddress(memberId, this,1);
    }

    public void createOrder(){
        cancelRequest();
        activity.showLoadingDialog("正在下单...");
        UserAddressBean data = activity.adapter.getAddress();
        CreateOrderDto orderDto=new CreateOrderDto();
        List<GoodsItemDto> goodsList=new ArrayList<>();
        // Each cart item becomes one GoodsItemDto carrying its id as skuId, its number and its
        // unit price; sumPrice takes the adapter's total for every item.
        for (ShoppingCartItem datum : activity.adapter.getItems()) {
            GoodsItemDto item=new GoodsItemDto();
            item.setSkuId(datum.id);
            item.setNumber(datum.getNumber());
            item.setSalesPrice(datum.salesPrice);
            item.setSumPrice(activity.adapter.getTotal());
            goodsList.add(item);
        }
        orderDto.setBuyProductDto(goodsList);
        // The address parts are joined with no separator: province, city, district and detail are
        // concatenated into one string.
        orderDto.setReceiverAddress(data.province+data.city+data.district+data.addressDetail);
        orderDto.setReceiverName(data.customerName);
        orderDto.setReceiverPhone(data.customerPhone);
        httpUtils= OrdersReUtils.addOrder(orderDto,this,2);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        activity.dismissLoadingDialog();
        if (info.isSucceed() && (int)tag==1){
            DefaultAddressResult result= (DefaultAddressResult)info;
            activity.dealAutoAddress(result.data);
        }else if (info.isSucceed() && (int)tag==2){
            CreateOrderResult result= (CreateOrderResult)info;
            activity.dealData(result.data.orderId);
        }else {
            // A failure of either request only shows the server message.
            activity.showToast(info.getMsg());
        }

    }
}
