// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：会员接口（登录、自动登录、退出、资料、个性化设置）。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 会员接口。登录答复的 data 即客户端的 UserBean：userId、username、phone、token、headPhoto、logMac、expTime（秒）、individuation。
 */
final class MemberArea {

    private final StandInServer server;
    private final Store store;

    MemberArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api("/member/appRegisterOrLogin", this::registerOrLogin);
        server.api("/member/getAppMemberInfo", this::memberInfo);
        server.api("/member/loginAppIfTokenExpire", this::loginIfTokenExpire);
        server.api("/member/loginOut", this::loginOut);
        server.memberApi("/member/modify", this::modify);
        server.memberApi("/member/individuationSetting", this::individuationSetting);
    }

    static Map<String, Object> userBean(Model.Member m, String token, long expTime) {
        return Reply.map("userId", m.id, "username", m.username, "phone", m.phone, "token", token,
                "headPhoto", m.headPhoto, "logMac", m.logMac, "expTime", expTime, "individuation", m.individuation);
    }

    private Map<String, Object> loginReply(Session s) {
        return Reply.ok(userBean(store.member(s.memberId), s.token, s.expTime), "登录成功");
    }

    /** 手机号 + 短信验证码登录，新手机号即注册；只认替身发出的验证码 */
    private Object registerOrLogin(Request r) {
        JsonObject j = r.json();
        String phone = Request.str(j, "phone");
        String smsCode = Request.str(j, "smsCode");
        if (Request.isEmpty(phone)) {
            return Reply.fail("请输入手机号");
        }
        String issued = store.smsCodes.get(phone);
        if (issued == null || !issued.equals(smsCode)) {
            return Reply.fail("验证码错误或已失效，请重新获取");
        }
        store.smsCodes.remove(phone);
        Model.Member m = store.memberByPhone(phone);
        if (m == null) {
            m = store.addMember(phone);
        }
        JsonElement log = j.get("memberLogReqDto");
        if (log != null && log.isJsonObject() && !Request.isEmpty(Request.str(log.getAsJsonObject(), "logMac"))) {
            m.logMac = Request.str(log.getAsJsonObject(), "logMac");
        }
        return loginReply(store.issue(m, null));
    }

    /** 自动登录：按参数 token 或 json 里的设备标识 logMac 认出会员，签发新会话 */
    private Object memberInfo(Request r) {
        String token = r.param("token");
        String mac = Request.str(r.json(), "logMac");
        Model.Member m = store.memberBySession(token);
        if (m == null) {
            m = store.memberByDevice(mac);
        }
        if (m == null) {
            return Reply.fail("未找到登录信息，请重新登录");
        }
        if (!Request.isEmpty(mac)) {
            m.logMac = mac;
        }
        return loginReply(store.issue(m, token));
    }

    /** token 过期后重新登录：json 的 deviceMac 带旧 token（或设备标识），memberId 须是同一会员 */
    private Object loginIfTokenExpire(Request r) {
        JsonObject j = r.json();
        String deviceMac = Request.str(j, "deviceMac");
        int memberId = Request.num(j, "memberId", 0);
        Model.Member m = store.memberBySession(deviceMac);
        if (m == null) {
            m = store.memberByDevice(deviceMac);
        }
        if (m == null || (memberId != 0 && memberId != m.id)) {
            return Reply.fail("登录信息已失效，请重新登录");
        }
        return loginReply(store.issue(m, deviceMac));
    }

    /** 退出登录：会话失效，设备不再自动登录；之后用这个 token 的请求都答 code 3 */
    private Object loginOut(Request r) {
        String token = r.param("token");
        Model.Member m = store.memberByToken(token);
        if (m == null) {
            return Reply.expired();
        }
        store.end(token);
        m.logMac = null;
        return Reply.ok(null, "退出登录成功");
    }

    /** 修改资料：modifyType 1 头像，6 手机号（须替身发出的验证码） */
    private Object modify(Request r, Model.Member m) {
        JsonObject j = r.json();
        if (Request.num(j, "memberId", m.id) != m.id) {
            return Reply.fail("会员信息不符");
        }
        int type = Request.num(j, "modifyType", 0);
        if (type == 1) {
            String headPhoto = Request.str(j, "headPhoto");
            if (Request.isEmpty(headPhoto)) {
                return Reply.fail("请上传头像");
            }
            m.headPhoto = headPhoto;
            return Reply.ok(null, "头像修改成功");
        } else if (type == 6) {
            String phone = Request.str(j, "phone");
            String issued = phone == null ? null : store.smsCodes.get(phone);
            if (issued == null || !issued.equals(Request.str(j, "smsCode"))) {
                return Reply.fail("验证码错误或已失效，请重新获取");
            }
            if (store.memberByPhone(phone) != null) {
                return Reply.fail("该手机号已被绑定");
            }
            store.smsCodes.remove(phone);
            m.phone = phone;
            return Reply.ok(null, "手机号修改成功");
        }
        return Reply.fail("不支持的修改类型");
    }

    /** 个性化设置：App 每次传整张表单，未传的项即未设置（0）；保存为会员的设置，之后的登录答复带回它们 */
    private Object individuationSetting(Request r, Model.Member m) {
        JsonObject j = r.json();
        int sex = Request.num(j, "sex", 0);
        int firstSort = Request.num(j, "firstSort", 0);
        int secondSort = Request.num(j, "secondSort", 0);
        if (sex == 0 && firstSort == 0 && secondSort == 0) {
            return Reply.fail("请至少选择一项");
        }
        if (sex < 0 || sex > 3) {
            return Reply.fail("性别选项有误");
        }
        if ((firstSort != 0 && store.property(firstSort) == null) || (secondSort != 0 && store.property(secondSort) == null)) {
            return Reply.fail("关注项不存在");
        }
        if (m.individuation == null) {
            m.individuation = new Model.Individuation();
            m.individuation.id = m.id;
        }
        m.individuation.sex = sex;
        m.individuation.firstSort = firstSort;
        m.individuation.secondSort = secondSort;
        return Reply.ok(null, "设置成功");
    }
}
