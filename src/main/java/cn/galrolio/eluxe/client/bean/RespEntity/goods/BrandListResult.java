/*
 * HttpResult response whose data field holds the brand list as BrandListItem entries.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class BrandListResult extends HttpResult {

    public List<BrandListItem> data;

}
