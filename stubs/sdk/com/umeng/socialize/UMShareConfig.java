// 代替友盟分享 SDK 的 com.umeng.socialize.UMShareConfig：授权配置，只保存设置的值。
package com.umeng.socialize;

public class UMShareConfig {
    private int sinaAuthType;

    public void setSinaAuthType(int sinaAuthType) {
        this.sinaAuthType = sinaAuthType;
    }
}
