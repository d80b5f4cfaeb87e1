/*
 * Request body naming an order and a pay type. payType stays 0 until setPayType is called, so an
 * unset value means Alipay.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.orders;

/**
 * 获取订单支付参数
 */
public class OrderPayInfoDto {
    private String orderId;
    private int payType;// 0 支付宝，1 微信，其他 银联

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
