/*
 * Plain data for one banner page, filled by callers through setters or directly (skipUrl has no
 * setter), then read by BannerListener to decide what a tap does.
 */
package cn.tornerio.sinter.base.ui.banner;

/**
 * 轮播图的一页：图片地址、标题，以及点击后的跳转类型和跳转地址
 */
public class ADInfo {

    public String id;
    public String img;
    public String title;
    public int skip_type;
    public String skipUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }
}
