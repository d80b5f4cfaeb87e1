/*
 * HttpResult response whose data field holds one OrderRemittancePayBean.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;

public class OrderRemittancePayResult extends HttpResult {

    public OrderRemittancePayBean data;
}
