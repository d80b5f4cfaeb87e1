/*
 * Builds and sends the app's order POST requests, from creating, listing, cancelling and deleting
 * orders to payment, pay-type and logistics queries. Every method follows the same steps. It
 * creates a SinterHttpUtils from an endpoint, the caller's callback, an expected reply class and
 * the tag. It then adds the user token, a "json" param that holds the request body as a string,
 * and a literal "noCache" param, and calls post last. Endpoints come from OrdersReqUrl, except the
 * apply-type methods, which ask OrderUtil for a URL. Every method except orderRemittancePay
 * returns the HttpUtils handle it sent.
 */
package cn.galrolio.eluxe.client.http.orders;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.HttpResult;
import cn.tornerio.libs.utils.GsonUtil;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.OrderRemittancePayReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.PayTypeManageReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.orders.CreateOrderDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.orders.OrderListDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.orders.OrderPayInfoDto;
import cn.galrolio.eluxe.client.bean.RespEntity.common.PayInfoResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.CreateOrderResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.DispatchLogResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderCountBean;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderDetailsResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderListResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderRemittancePayResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.PayTypeManageResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.SaleOrderDetailBean;
import cn.galrolio.eluxe.client.bean.RespEntity.order.SaleOrderListBean;
import cn.galrolio.eluxe.client.http.SinterHttpUtils;
import cn.galrolio.eluxe.client.utils.OrderUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersReUtils {

    /**
     * 获取个人中心订单个数
     *
     * @param userId
     * @param callBack
     */
    public static HttpUtils getOrderCount(int userId, CallBack callBack, Object tag) {
        // All params are added before post() so that they go out with this request. Adding one
        // after post would leave it off.
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.ORDERSELF_COUNT, callBack, OrderCountBean.class, tag);
        // The int userId is wrapped in a one-entry map. For userId 42 the json param reads
        // {"userId":42}, with the number unquoted.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(map));
        // Every method here adds this same literal key and value pair alongside token and json.
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        // The same handle that sent the request is returned, so the caller can hold on to it
        // together with the tag it passed in.
        return httpUtils;
    }

    /**
     * 提交下单
     *
     * @param callBack
     */
    public static HttpUtils addOrder(CreateOrderDto orderDto, CallBack callBack, Object tag) {
        // The whole CreateOrderDto, turned into a string by GsonUtil.GsonString, becomes the body.
        // No field is added or checked here.
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.ADD_GOODS_ORDER_BY_USER_ID, callBack, CreateOrderResult.class, tag);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(orderDto));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    public static HttpUtils getOrderPayInfo(OrderPayInfoDto orderPayInfoDto, CallBack callBack, Object tag) {
        // The payment-info DTO is passed through unchanged, and the reply is expected as
        // PayInfoResult.
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.GET_ORDER_PAY_INFO_TS, callBack, PayInfoResult.class, tag);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(orderPayInfoDto));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * @param orderListDto
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils getOrderList(OrderListDto orderListDto, CallBack callBack, Object tag) {
        // Paging and filters live entirely in OrderListDto. Unlike applyConsignmentlise, this
        // method builds no pageInfo object itself.
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.GET_GOODS_ORDER_LIST_BY_USER_ID, callBack, OrderListResult.class, tag);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(orderListDto));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    public static HttpUtils canacelSinterOrder(String orderId, CallBack callBack, Object tag) {
        // The reply is expected as the base HttpResult type, with no order-specific bean.
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.CANCEL_SERVICE_ORDER_BY_ID, callBack, HttpResult.class, tag);
        Map<String, Object> map = new HashMap<>();
        // The order goes out under key "id", for example {"id":"A100"}. getServiceOrdersDetailById
        // sends the same kind of value under "orderId", so the two key names are not
        // interchangeable.
        map.put("id", orderId);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(map));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 删除订单
     *
     * @param orderId
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils deleteFleaMarketOrder(String orderId, CallBack callBack, Object tag) {
        // Deletion uses the logicDelete endpoint with the same {"id": orderId} body shape as
        // cancel.
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.DELETE_GOODS_ORDER_BY_ID, callBack, HttpResult.class, tag);
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(params));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils getServiceOrdersDetailById(String orderId, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.GET_SERVICE_ORDERS_DETAIL_BY_ID, callBack, OrderDetailsResult.class, tag);
        Map<String, Object> map = new HashMap<>();
        // This endpoint reads the order under "orderId", not "id". For order A100 the body is
        // {"orderId":"A100"}.
        map.put("orderId", orderId);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(map));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 确认收货
     *
     * @param orderId
     * @param distributionType
     * @param logisticsNo
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils makeSureGoods(String orderId, int distributionType, String logisticsNo, CallBack callBack, Object tag) {
        // This targets CANCEL_ORDER_OR_RECIVE_GOODS_BY_USER_ID, whose path is
        // /orderSelf/confirmReceipt.
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.CANCEL_ORDER_OR_RECIVE_GOODS_BY_USER_ID, callBack, HttpResult.class, tag);
        Map<String, Object> params = new HashMap<>();
        // For order A100, type 1 and tracking number SF1, the body reads
        // {"id":"A100","distributionType":1,"logisticsNo":"SF1"}.
        params.put("id", orderId);
        params.put("distributionType", distributionType);
        // The logisticsNo argument is sent as "logisticsNo". The distributionType int is sent as a JSON
        // number.
        params.put("logisticsNo", logisticsNo);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(params));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 按申请类型分页获取订单列表
     *
     * @param ApplyType
     * @param userId
     * @param pageNumm
     * @param pageSize
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils applyConsignmentlise(int ApplyType, int userId, int pageNumm, int pageSize, CallBack callBack, Object tag) {
        // OrderUtil picks the list URL from ApplyType, so this one method serves several list
        // endpoints. The same ApplyType is also sent in the body as "applyType".
        String url = OrderUtil.getApplyTypeListURL(ApplyType);
        HttpUtils httpUtils = new SinterHttpUtils(url, callBack, SaleOrderListBean.class, tag);
        // org.json is used here instead of GsonUtil to nest the paging fields. userId 7, type 2,
        // page 1 and size 20 give
        // {"userId":7,"applyType":2,"pageInfo":{"pageNum":1,"pageSize":20}}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("applyType", ApplyType);
            JSONObject bodyOBJ = new JSONObject();
            bodyOBJ.put("pageNum", pageNumm);
            bodyOBJ.put("pageSize", pageSize);
            jsonObject.put("pageInfo", bodyOBJ);
            // The three params are added inside the try. If any put throws, they are skipped and
            // only the stack trace is printed.
            httpUtils.addParam("token", SinterApplication.getUserToken());
            httpUtils.addParam("json", jsonObject.toString());
            httpUtils.addParam("noCache", "noCache");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // post() sits outside the try, so the request is sent even when building the JSON failed.
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 按申请类型获取订单详情
     *
     * @param ApplyType
     * @param orderID
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils applyConsignmentQuery(int ApplyType, String orderID, CallBack callBack, Object tag) {
        // OrderUtil likewise picks the detail URL from ApplyType. The body carries both keys, for
        // example {"id":"A100","applyType":2}.
        String url = OrderUtil.getApplyTypeDetailURL(ApplyType);
        HttpUtils httpUtils = new SinterHttpUtils(url, callBack, SaleOrderDetailBean.class, tag);
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderID);
        map.put("applyType", ApplyType);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(map));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 调用物流接口
     *
     * @param orderID        订单号
     * @param expressOddCode 单号
     * @return
     */
    public static HttpUtils getDispatchLog(String orderID, String expressOddCode, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.GET_DISPATCH_LOG, callBack, DispatchLogResult.class, tag);
        Map<String, Object> map = new HashMap<>();
        // The body's keys differ from the parameter names: expressOddCode goes out as
        // "logisticsNumber" and orderID as "orderNumber". Swapping the two arguments would swap
        // them in the body.
        map.put("logisticsNumber", expressOddCode);
        map.put("orderNumber", orderID);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(map));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }


    /**
     * 水洗订单汇款支付
     * @param callBack
     */
    public static void orderRemittancePay(OrderRemittancePayReqDto orderRemittancePayReqDto, CallBack callBack, Object tag) {
        // Unlike the other methods, this one returns nothing, so only the callback and tag tie the
        // caller to the request.
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.ORDER_REMITTANCE_PAY, callBack, OrderRemittancePayResult.class, tag);

        httpUtils.addParam("token", SinterApplication.getUserToken());

        httpUtils.addParam("json", GsonUtil.GsonString(orderRemittancePayReqDto));

        httpUtils.addParam("noCache", "noCache");

        httpUtils.post();
    }

    /**
     * 获取水洗支付类型
     * @param callBack
     */
    public static HttpUtils getPayType(PayTypeManageReqDto payTypeManageReqDto, CallBack callBack, Object tag) {
        // The steps match orderRemittancePay, but the handle is returned and the reply is expected
        // as PayTypeManageResult.
        HttpUtils httpUtils = new SinterHttpUtils(OrdersReqUrl.GET_PAY_TYPE, callBack, PayTypeManageResult.class, tag);

        httpUtils.addParam("token", SinterApplication.getUserToken());

        httpUtils.addParam("json", GsonUtil.GsonString(payTypeManageReqDto));

        httpUtils.addParam("noCache", "noCache");

        httpUtils.post();

        return httpUtils;
    }

}
