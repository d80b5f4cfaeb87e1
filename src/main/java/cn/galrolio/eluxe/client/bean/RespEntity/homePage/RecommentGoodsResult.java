/*
 * HttpResult response whose data field is a plain list of GoodsItemBean, reusing the type from the
 * goods package.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.homePage;

import cn.tornerio.libs.http.HttpResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;

import java.util.List;

/**
 * 推荐
 */
public class RecommentGoodsResult extends HttpResult {
    public List<GoodsItemBean> data;
}
