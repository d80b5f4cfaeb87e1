/*
 * One item in the collection list, mixing server fields with the isDeleteChecked and isEdit flags
 * kept alongside them.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

public class CollectItemBean {
    public boolean isDeleteChecked;
    public int id;
    public String imgPath;
    public String spuName;
    public String spuModel;
    public String className;
    public String brandName;
    public double salesPrice;
    public boolean isEdit;//是否是编辑状态

    public String productSales;
    public String qualityName;
    public int shelfNumber;
    public int freezeNumber;

    public int skuId;
    public int quantity;
    public String skuCode;
    public String spuCode;
    public String propertyValue;
    public int stockNumber;

    /**
     * Returns shelfNumber minus freezeNumber with no clamp, so 10 and 3 give 7 while 2 and 5 give
     * -3.
     */
    public int getNumber()
    {
        return shelfNumber-freezeNumber;
    }
}
