/*
 * HttpResult response whose data field holds one OrderDetailBean.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;

public class OrderDetailsResult extends HttpResult {

    public OrderDetailBean data;
}
