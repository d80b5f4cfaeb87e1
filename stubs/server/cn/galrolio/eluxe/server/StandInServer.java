// 本文件是 App 后端服务器的替身（stand-in，随测试编译）：在 127.0.0.1 上用 JDK 的 HttpServer 答复 App 的请求。
package cn.galrolio.eluxe.server;

import cn.tornerio.libs.utils.NetworkUtils;
import cn.tornerio.sinter.base.http.HttpConstant;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 后端服务器的替身。状态在内存里，由 stubs/server/seed.json 初始化；接口按业务分在各个 *Area 类里。
 * App 的接口地址是 MPYS_API_BASE_URL（本服务器地址 + /v1/xkte）+ 路径，图片地址是 MPYS_IMG_BASE_URL（本服务器地址）+ 相对路径。
 * <p>
 * 测试用法：{@code StandInServer.startOnce()} 在第一个请求类加载前调用；{@code issueSession} 给会员签发登录会话。
 */
public final class StandInServer {

    /** 接口路径前缀，与 HttpConstant 里的 /v1/xkte 一致 */
    public static final String API_PATH = "/v1/xkte";

    /** 一个 JSON 接口：返回答复（信封） */
    interface Api {
        Object answer(Request r) throws IOException;
    }

    /** 一个内容路径（图片、安装包、网页）：返回内容，没有时返回 null（404） */
    interface Raw {
        Content serve(Request r) throws IOException;
    }

    /** 须登录的接口：会员由参数 token 认出，token 无效时答 code 3（登录过期） */
    interface MemberApi {
        Object answer(Request r, Model.Member m) throws IOException;
    }

    static final class Content {
        final String type;
        final byte[] bytes;

        Content(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static StandInServer shared;

    public final Store store;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Raw> raws = new LinkedHashMap<>();
    private HttpServer http;
    /** 为 false 时模拟断网：收到的请求不作答复，连接直接断开 */
    public volatile boolean reachable = true;
    private String baseUrl;

    public StandInServer(Store store) {
        this.store = store;
        new MemberArea(this).register();
        new GoodsArea(this).register();
        new HomeArea(this).register();
        new ColumnArea(this).register();
        new OrdersArea(this).register();
        new PayArea(this).register();
        new CartArea(this).register();
        new SystemArea(this).register();
        new FileArea(this).register();
        new ShopArea(this).register();
        new BusinessArea(this).register();
        new AddressArea(this).register();
    }

    /** 每个 JVM 启动一次，并把 App 的接口与图片地址指向它 */
    public static synchronized StandInServer startOnce() throws IOException {
        if (shared == null) {
            StandInServer server = new StandInServer(Store.load(new File(Store.SEED_FILE)));
            String base = server.start();
            HttpConstant.MPYS_API_BASE_URL = base + API_PATH;
            HttpConstant.MPYS_IMG_BASE_URL = base;
            HttpConstant.SPREAD_INFO_BASE_URL = base;
            NetworkUtils.PING_HOST = InetAddress.getLoopbackAddress().getHostAddress();
            shared = server;
        }
        return shared;
    }

    /** 在 127.0.0.1 的空闲端口上启动，返回基地址，如 http://127.0.0.1:40123 */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * 给手机号为 phone 的会员（没有则注册一个）签发新的登录会话，如同他刚登录；
     * deviceMac 不为空时记为他的登录设备，自动登录据此认人。
     */
    public Session issueSession(String phone, String deviceMac) {
        synchronized (store) {
            Model.Member m = store.memberByPhone(phone);
            if (m == null) {
                m = store.addMember(phone);
            }
            if (deviceMac != null) {
                m.logMac = deviceMac;
            }
            return store.issue(m, null);
        }
    }

    void api(String path, Api api) {
        apis.put(API_PATH + path, api);
    }

    void memberApi(String path, MemberApi api) {
        api(path, r -> {
            Model.Member m = store.memberByToken(r.param("token"));
            return m == null ? Reply.expired() : api.answer(r, m);
        });
    }

    /** 不在 /v1/xkte 下的接口，如推广信息上报 */
    void rootApi(String path, Api api) {
        apis.put(path, api);
    }

    void raw(String prefix, Raw raw) {
        raws.put(prefix, raw);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        try {
            Request r = Request.read(ex);
            Content content = null;
            synchronized (store) {
                Api api = apis.get(r.path);
                if (api != null) {
                    String json = Reply.GSON.toJson(api.answer(r));
                    content = new Content("application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                } else {
                    for (Map.Entry<String, Raw> e : raws.entrySet()) {
                        if (r.path.startsWith(e.getKey())) {
                            content = e.getValue().serve(r);
                            break;
                        }
                    }
                }
            }
            if (content == null) {
                send(ex, 404, new Content("text/plain;charset=utf-8", ("没有这个地址：" + r.path).getBytes(StandardCharsets.UTF_8)));
            } else {
                send(ex, 200, content);
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 500, new Content("text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, Content content) throws IOException {
        ex.getResponseHeaders().set("Content-Type", content.type);
        ex.sendResponseHeaders(status, content.bytes.length == 0 ? -1 : content.bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(content.bytes);
        out.close();
    }
}
