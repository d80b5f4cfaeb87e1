/*
 * Brand entry from the server, plus two client-side fields for filter selection and letter
 * indexing.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

/**
 * 品牌
 */
public class BrandListItem {
    public int id;
    public String brandEngName;
    /**
     * 筛选时是否选中 UI
     */
    public boolean select;
    /**
     * 索引字母（A-Z 或 #）UI
     */
    public String FirstPinYin;

    public void setId(int id) {
        this.id = id;
    }

    public void setBrandEngName(String brandEngName) {
        this.brandEngName = brandEngName;
    }
}
