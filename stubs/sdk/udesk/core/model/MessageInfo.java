// 代替 Udesk 客服 SDK 的 udesk.core.model.MessageInfo：一条客服消息。
package udesk.core.model;

public class MessageInfo {
    private String msgContent;

    public String getMsgContent() {
        return msgContent;
    }
}
