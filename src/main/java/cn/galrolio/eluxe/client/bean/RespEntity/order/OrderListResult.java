/*
 * HttpResult response whose data field lists OrderDetailBean, the same type used for a single
 * order.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class OrderListResult extends HttpResult {
    public List<OrderDetailBean> data;
}
