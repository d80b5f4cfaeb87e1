// 代替友盟分享 SDK 的 com.umeng.socialize.bean.SHARE_MEDIA：应用用到的分享/登录平台。
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
