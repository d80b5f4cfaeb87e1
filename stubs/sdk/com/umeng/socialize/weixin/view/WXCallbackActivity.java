// 代替友盟分享 SDK 的 com.umeng.socialize.weixin.view.WXCallbackActivity（微信回调页面）：
// 本机不会向微信发起分享或登录，没有回调要处理，打开后即关闭。
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
