/*
 * A pair of strings, titleName and name, for one row of the detail attribute list.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

/**
 * 商品详情  展示属性列表
 */

public class GoodDetailListBean {

    public String titleName;
    public String name;

}
