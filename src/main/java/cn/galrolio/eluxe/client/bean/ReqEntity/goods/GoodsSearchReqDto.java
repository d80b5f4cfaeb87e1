/*
 * Goods search filter covering brand, category, price range, hot-sell flag, product number, three
 * sort keys, paging and activityType. It inherits businessTypeCode 2 from BaseEntityReqDto.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.goods;

import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;

public class GoodsSearchReqDto extends BaseEntityReqDto {
    /**
     * activityType is a primitive int, so it is 0 unless set, while the Integer filters below stay
     * null when unset.
     */
    private int activityType;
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
     * hotSell 是否热门
     */
    private Integer hotSell;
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

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Each sort key is set on its own, so one request can carry priceSort, qualitySort and
     * saleTimeSort together.
     */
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
     * Price bounds are whole numbers, and nothing here checks lowPrice against highPrice.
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

    public void setHotSell(Integer hotSell) {
        this.hotSell = hotSell;
    }
}
