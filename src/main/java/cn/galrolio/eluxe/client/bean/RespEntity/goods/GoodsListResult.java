/*
 * HttpResult response whose data holds a goods list and a service list side by side.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

/**
 * 首页推荐和分类下面的商品result
 */
public class GoodsListResult extends HttpResult {


    public GoodsListData data;


    /**
     * Static nested, so it can be created without a GoodsListResult, unlike the inner ServiceItem.
     */
    public static class GoodsListData {
        public List<GoodsItemBean> list;
        public List<ServiceItem> serviceList;

    }

    public class ServiceItem {
        public String serviceName;
        public String serviceLogo;
    }


}
