// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：从种子文件读入的内存状态。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 替身服务器的全部状态：种子数据、会话、验证码、上传的文件和收到的推广信息。
 * 请求逐个在 StandInServer 里对它加锁处理。
 */
public final class Store {

    /** 种子文件，相对项目根目录（Maven 测试的工作目录） */
    public static final String SEED_FILE = "stubs/server/seed.json";
    /** 会话有效期：7 天 */
    static final long SESSION_SECONDS = 7 * 24 * 3600;

    public final Model.Seed data;
    /** token → 会话；退出登录的会话从这里删除 */
    final Map<String, Session> sessions = new HashMap<>();
    /**
     * 手机号 → 替身发出的短信验证码。验证码只由发送短信的请求签发，App 的这个请求因加密公钥为空而发不出，
     * 所以这里只有测试放入的验证码（代替用户收到的短信），其余用验证码登录都会被拒绝。
     */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** 上传的文件：相对路径 → 内容 */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** 种子数据里出现的图片路径，由替身以纯色占位图提供 */
    final Set<String> seedImages = new HashSet<>();
    /** 收到的推广信息上报，每次一份参数 */
    public final List<Map<String, String>> spreadReports = new ArrayList<>();
    /** 收到的门店需求反馈（线下门店列表底部的表单），每条为请求的 json 加上提交的会员 memberId */
    public final List<JsonObject> shopFeedbacks = new ArrayList<>();

    private Store(Model.Seed data) {
        this.data = data;
    }

    public static Store load(File seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        Store store = new Store(Reply.GSON.fromJson(text, Model.Seed.class));
        store.collectImages(JsonParser.parseString(text));
        return store;
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                collectImages(entry.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                collectImages(child);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().startsWith(FileArea.UPLOAD_PREFIX) && e.getAsString().endsWith(".png")) {
            seedImages.add(e.getAsString());
        }
    }

    // ---------------------------------------------------------------- 会员与会话

    Model.Member member(int id) {
        for (Model.Member m : data.members) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    Model.Member memberByPhone(String phone) {
        for (Model.Member m : data.members) {
            if (phone.equals(m.phone)) {
                return m;
            }
        }
        return null;
    }

    Model.Member memberByDevice(String mac) {
        if (mac == null || mac.isEmpty()) {
            return null;
        }
        for (Model.Member m : data.members) {
            if (mac.equals(m.logMac)) {
                return m;
            }
        }
        return null;
    }

    Model.Member addMember(String phone) {
        Model.Member m = new Model.Member();
        for (Model.Member other : data.members) {
            m.id = Math.max(m.id, other.id);
        }
        m.id++;
        m.phone = phone;
        m.username = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        data.members.add(m);
        return m;
    }

    /** 有效（未退出、未过期）的 token 对应的会员，否则 null */
    Model.Member memberByToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expTime <= now()) {
            return null;
        }
        return member(s.memberId);
    }

    /** 未退出的 token 对应的会员，过期的也算（用于重新登录时认人） */
    Model.Member memberBySession(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : member(s.memberId);
    }

    /** 给会员签发新会话；oldToken 不为空时让它失效 */
    Session issue(Model.Member m, String oldToken) {
        if (oldToken != null) {
            sessions.remove(oldToken);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        long expTime = now() + SESSION_SECONDS;
        Session s = new Session(m.id, token, expTime, Reply.GSON.toJson(MemberArea.userBean(m, token, expTime)));
        sessions.put(token, s);
        return s;
    }

    void end(String token) {
        sessions.remove(token);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- 商品目录

    Model.Category category(int id) {
        for (Model.Category c : data.categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Model.Brand brand(int id) {
        for (Model.Brand b : data.brands) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    Model.Quality quality(int id) {
        for (Model.Quality q : data.qualities) {
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    Model.Goods goods(int id) {
        for (Model.Goods g : data.goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    Model.Property property(int id) {
        for (Model.Property p : data.properties) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** 分类 classId 是否为 ancestorId 本身或其下级 */
    boolean inCategory(int classId, int ancestorId) {
        Model.Category c = category(classId);
        while (c != null) {
            if (c.id == ancestorId) {
                return true;
            }
            c = c.parentId == c.id ? null : category(c.parentId);
        }
        return false;
    }
}
