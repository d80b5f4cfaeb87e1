/*
 * HttpResult response whose data field holds one GoodsTodayNewData payload.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import cn.tornerio.libs.http.HttpResult;

public class GoodsTodayNewResult extends HttpResult {

    public GoodsTodayNewData data;

}
