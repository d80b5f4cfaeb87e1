package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

/**
 * Collect list response; data is null until set, so guard it before use.
 */
public class CollectBean extends HttpResult {
    public List<CollectItemBean> data;
}
