// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：替身签发的登录会话。
package cn.galrolio.eluxe.server;

/**
 * 一次登录会话。token 在 expTime（秒）之前有效，退出登录后失效。
 * userJson 是登录答复里 data 的内容（客户端 UserBean 的 JSON），测试可以把它存成 App 的登录用户。
 */
public final class Session {
    public final int memberId;
    public final String token;
    public final long expTime;
    public final String userJson;

    Session(int memberId, String token, long expTime, String userJson) {
        this.memberId = memberId;
        this.token = token;
        this.expTime = expTime;
        this.userJson = userJson;
    }
}
