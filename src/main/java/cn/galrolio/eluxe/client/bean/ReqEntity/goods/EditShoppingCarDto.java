/*
 * Request carrying the list of SKU ids for a shopping-cart edit.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.goods;

import java.util.List;

public class EditShoppingCarDto {

    private List<Integer> skuId;

    public void setSkuId(List<Integer> skuId) {
        this.skuId = skuId;
    }
}
