/*
 * HttpResult response whose data wraps the new orderId as a String in an inner OrderIdBean.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;

public class CreateOrderResult extends HttpResult{

    public OrderIdBean data;

    public class  OrderIdBean{
        public String orderId;
    }

}
