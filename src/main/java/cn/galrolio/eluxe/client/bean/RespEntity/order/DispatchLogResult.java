/*
 * HttpResult response whose data field is a list of DispatchLogBean records.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class DispatchLogResult extends HttpResult {
    public List<DispatchLogBean> data;
}
