/*
 * Goods list request for one merchant, identified by id. It has the same brand, category, price,
 * product number, sort and paging filters as GoodsSearchReqDto, but no hot-sell or activityType.
 * It inherits businessTypeCode 2.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.goods;

import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;

public class ShopGoodsListReqDto extends BaseEntityReqDto {

    /**
     * id 商家ID
     */
    private int id;
    /**
     * brandId 品牌ID
     */
    private Integer brandId;
    /**
     * classId 类目ID
     */
    private Integer classId;
    /**
     * highPrice 高价
     */
    private Integer highPrice;
    /**
     * lowPrice 低价
     */
    private Integer lowPrice;
    /**
     * pageInfo 分页信息
     */
    private PageInfo pageInfo;
    /**
     * priceSort 价格排序
     */
    private Integer priceSort;
    /**
     * productSales 商品编号
     */
    private String productSales;
    /**
     * qualitySort 质量排序
     */
    private Integer qualitySort;
    /**
     * saleTimeSort 发售日期排序
     */
    private Integer saleTimeSort;

    /**
     * id is a primitive int, so it is 0 unless setId is called; the Integer filters stay null when
     * unset.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    /**
     * Paging details come from the caller's PageInfo.
     */
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPriceSort(Integer priceSort) {
        this.priceSort = priceSort;
    }

    public void setProductSales(String productSales) {
        this.productSales = productSales;
    }

    public void setQualitySort(Integer qualitySort) {
        this.qualitySort = qualitySort;
    }

    /**
     * Price bounds are whole numbers, and nothing here checks that lowPrice is not above
     * highPrice.
     */
    public void setHighPrice(Integer highPrice) {
        this.highPrice = highPrice;
    }

    public void setLowPrice(Integer lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setSaleTimeSort(Integer saleTimeSort) {
        this.saleTimeSort = saleTimeSort;
    }
}
