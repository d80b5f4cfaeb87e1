// 代替友盟分享 SDK 的 com.umeng.socialize.media.UMImage：分享用的图片（资源 id）。
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
