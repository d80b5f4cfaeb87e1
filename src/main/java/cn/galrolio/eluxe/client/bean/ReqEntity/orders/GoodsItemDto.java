/*
 * One order line item, Serializable for Java serialization; sumPrice is set on its own and nothing
 * here computes it.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.orders;

import java.io.Serializable;

public class GoodsItemDto implements Serializable {
    private int number;// 购买数量
    private double salesPrice;// 销售价格
    private int skuId; // 商品id
    private double sumPrice;// 小计

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    /**
     * Not derived from number and salesPrice, so a caller buying 2 at 99.5 has to pass 199.0
     * itself.
     */
    public void setSumPrice(double sumPrice) {
        this.sumPrice = sumPrice;
    }
}
