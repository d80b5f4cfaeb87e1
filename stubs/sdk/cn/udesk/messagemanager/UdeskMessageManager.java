// 代替 Udesk 客服 SDK 的 cn.udesk.messagemanager.UdeskMessageManager：没有客服服务，不会有新消息；
// eventui_OnNewMessage 保存绑定的接收者及其方法名，unBind 时移除。
package cn.udesk.messagemanager;

import java.util.HashMap;
import java.util.Map;

public class UdeskMessageManager {
    private static UdeskMessageManager instance;

    public final MessageEvent eventui_OnNewMessage = new MessageEvent();

    public static UdeskMessageManager getInstance() {
        if (instance == null) {
            instance = new UdeskMessageManager();
        }
        return instance;
    }

    public static class MessageEvent {
        private final Map<Object, String> receivers = new HashMap<>();

        public void bind(Object receiver, String methodName) {
            receivers.put(receiver, methodName);
        }

        public void unBind(Object receiver) {
            receivers.remove(receiver);
        }
    }
}
