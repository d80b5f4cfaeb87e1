/*
 * Builds a request that wraps each given SKU id in a GoodsSkuId, in input order. Duplicates are
 * kept, and an empty list gives no items.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.goods;

import java.util.ArrayList;
import java.util.List;

public class AddToCollectDto {

    private List<GoodsSkuId> items = new ArrayList<>();

    public class GoodsSkuId{
        private Integer skuId;
        public GoodsSkuId(Integer id){
            this.skuId = id;
        }
    }
    public AddToCollectDto(List<Integer> ids){
        for (Integer id : ids) {
            items.add(new GoodsSkuId(id));
        }
    }
}
