/*
 * Holds the order endpoint addresses that OrdersReUtils uses, each built by appending a path to
 * HttpConstant.MPYS_API_BASE_URL. Changing that base therefore moves every endpoint here at once.
 * The paths fall under orderSelf, orderPay, orderDetail, logisticsTrack and orderMemberRinsePay.
 */
package cn.galrolio.eluxe.client.http.orders;

import cn.tornerio.sinter.base.http.HttpConstant;

/**
 * Has only static final strings and no methods, so each URL is fixed once the class loads.
 * Apply-type list and detail URLs are not here; they come from OrderUtil.
 */
public class OrdersReqUrl {

    /***************************************************************************************************
     * Orders API
     */
    /**
     * 提交下单
     */
    public static final String ADD_GOODS_ORDER_BY_USER_ID = HttpConstant.MPYS_API_BASE_URL + "/orderSelf/createOrder";

    /**
     * 确认收货
     */
    public static final String CANCEL_ORDER_OR_RECIVE_GOODS_BY_USER_ID = HttpConstant.MPYS_API_BASE_URL + "/orderSelf/confirmReceipt";

    /***
     * 删除订单
     */
    public static final String DELETE_GOODS_ORDER_BY_ID = HttpConstant.MPYS_API_BASE_URL + "/orderSelf/logicDelete";

    /**
     * 获取第三方支付信息
     */
    public static final String GET_ORDER_PAY_INFO_TS = HttpConstant.MPYS_API_BASE_URL + "/orderPay/getOrderPayInfo";

    /**
     * 取消订单
     */
    public static final String CANCEL_SERVICE_ORDER_BY_ID = HttpConstant.MPYS_API_BASE_URL + "/orderSelf/cancel";

    /**
     * 根据订单ID获取用户订单详情
     */
    public static final String GET_SERVICE_ORDERS_DETAIL_BY_ID = HttpConstant.MPYS_API_BASE_URL + "/orderDetail/getOrderDetail";

    /**
     * 获取用户的订单列表
     */
    public static final String GET_GOODS_ORDER_LIST_BY_USER_ID = HttpConstant.MPYS_API_BASE_URL + "/orderSelf/getOrderInfoList";
    /**
     * 获取个人中心各订单数量
     */
    public static final String ORDERSELF_COUNT = HttpConstant.MPYS_API_BASE_URL + "/orderSelf/getOrderCount";

    /**
     * 获取物流的进度
     */
    public static final String GET_DISPATCH_LOG = HttpConstant.MPYS_API_BASE_URL + "/logisticsTrack/query";


    /**
     *  水洗订单汇款支付
     */
    public static final String ORDER_REMITTANCE_PAY = HttpConstant.MPYS_API_BASE_URL + "/orderMemberRinsePay/orderRemittancePay";

    /**
     *  获取水洗支付类型
     */
    public static final String GET_PAY_TYPE = HttpConstant.MPYS_API_BASE_URL + "/orderPay/getPayTypeManage";
}
