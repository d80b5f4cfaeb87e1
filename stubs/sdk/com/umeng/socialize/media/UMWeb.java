// 代替友盟分享 SDK 的 com.umeng.socialize.media.UMWeb：要分享的网页（链接、标题、缩略图、描述）。
package com.umeng.socialize.media;

public class UMWeb {
    private String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
