/*
 * Turns a list of goods details results into cart entries, one GoodsInfoBean per result. Each
 * entry copies the sales number, quality value, quality name, price and id from the result's data.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.goods;

import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsDetailsResult;

import java.util.ArrayList;
import java.util.List;

public class AddToShoppingCarDto {

    private List<GoodsInfoBean> items = new ArrayList<>();

    /**
     * Cart entry whose fields are all filled once in the constructor and have no setters.
     */
    public class GoodsInfoBean{
        //商品销售编号
        private String productSales;
        //商品成色 A or A- B C D
        private String propertyValue;
        //商品成色
        private String qualityName;
        //商品数量
        private int quantity;
        //商品价格
        private double salesPrice;
        private int id;

        public GoodsInfoBean(GoodsDetailsResult goodsDetailsResult) {
            productSales = goodsDetailsResult.data.productSales;
            propertyValue
                    = goodsDetailsResult.data.propertyValue;
            // qualityName is copied only when it is non-null and non-empty, so an empty string in
            // the result leaves the field null.
            if (goodsDetailsResult.data.qualityName!=null&&!"".equals(goodsDetailsResult.data.qualityName)){
                qualityName
                        = goodsDetailsResult.data.qualityName;
            }

            // Every entry starts at quantity 1; nothing here takes a different count.
            quantity =1;
            salesPrice = goodsDetailsResult.data.salesPrice ;
            id = goodsDetailsResult.data.id;

        }
    }
    /**
     * One entry is added per result, in the same order; an empty list gives an empty items list.
     */
    public AddToShoppingCarDto(List<GoodsDetailsResult> goodsDetailsResults) {
        for (GoodsDetailsResult item : goodsDetailsResults) {
            items.add(new GoodsInfoBean(item));
        }
    }
}
