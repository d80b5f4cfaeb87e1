/*
 * One product line in an order, with a String id, a double salesPrice and an int number.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

public class OrderSelfProduct {

    public String id;
    public String brandName;
    public String productSales;
    public String qualityName;
    public double salesPrice;
    public int number;
    public String imgPath;
}
