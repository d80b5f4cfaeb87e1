/*
 * HttpResult response whose data field is a list of GoodsProptertyBean id and recognition pairs.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class GoodsPropertyResult extends HttpResult {
    public List<GoodsProptertyBean> data;
}
