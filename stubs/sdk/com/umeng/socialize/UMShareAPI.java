// 代替友盟分享 SDK 的 com.umeng.socialize.UMShareAPI（微信登录等第三方授权）：本机没有可用的第三方平台，
// 每次授权请求都经应用传入的 UMAuthListener 报告平台不可用（onStart 后 onError）。
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    // 回调里的 action：1 删除授权，2 获取用户资料
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notAvailable(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notAvailable(platform, ACTION_DELETE, listener);
    }

    /**
     * 没有调起过任何第三方页面，没有结果要转交
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * onComplete is never called, so no profile data or authorisation result reaches the app. The
     * SDK calls it once the platform answers.
     */
    private void notAvailable(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, action, new Throwable("该平台暂不可用"));
    }
}
