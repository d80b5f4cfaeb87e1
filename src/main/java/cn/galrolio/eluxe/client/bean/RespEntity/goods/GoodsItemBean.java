/*
 * Summary of one goods entry as shown in lists, with both salesPrice and suggestPrice held as
 * doubles.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

public class GoodsItemBean {
    public int id;
    public String spuName;
    public String imgPath;
    public double salesPrice;
    public double suggestPrice;
    public String className;
    public String brandName;
    public String qualityName;
    public String productSales;
}
