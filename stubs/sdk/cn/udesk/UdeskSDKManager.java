// 代替 Udesk 客服 SDK 的 cn.udesk.UdeskSDKManager：没有客服服务，entryChat 不打开会话，只提示用户客服暂不可用；
// 保存应用设置的客户资料与头像，clean 时清掉。
package cn.udesk;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;

public class UdeskSDKManager {
    private static UdeskSDKManager instance;
    private String sdkToken;
    private Map<String, String> userInfo;
    private String customerUrl;

    public static UdeskSDKManager getInstance() {
        if (instance == null) {
            instance = new UdeskSDKManager();
        }
        return instance;
    }

    public void entryChat(Context context) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    public void setUserInfo(Context context, String sdkToken, Map<String, String> info) {
        this.sdkToken = sdkToken;
        this.userInfo = info;
    }

    public void setCustomerUrl(String url) {
        customerUrl = url;
    }

    /**
     * 从未连接客服服务，无需断开
     */
    public void disConnectXmpp() {
    }

    public void clean(Context context) {
        sdkToken = null;
        userInfo = null;
        customerUrl = null;
    }
}
