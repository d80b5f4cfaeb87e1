/*
 * One banner entry: an image, a title, skipType with skipUrl, marketingType and a remark.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.homePage;

public class MainBannerBean {
    public int id;
    public String marketingImg;
    public String marketingTitle;
    public int skipType;
    public String skipUrl;
    public int marketingType;
    public String remark;
}
