/*
 * HttpResult response whose data field is a single String.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;

public class OrderNumberBean extends HttpResult {


    public String data;
}
