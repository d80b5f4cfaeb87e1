// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：答复的信封 {code, message, data} 与分页。
package cn.galrolio.eluxe.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户端读的信封：code 1 成功，3 登录失效（SinterHttpUtils 的请求据此提示并广播 TOKEN_INVALID），
 * 其他为失败（此处用 2）；message 会显示给用户。
 */
final class Reply {

    static final Gson GSON = new Gson();

    static final int SUCCESS = 1;
    static final int FAILURE = 2;
    static final int TOKEN_EXPIRED = 3;

    private Reply() {
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "操作成功");
    }

    static Map<String, Object> ok(Object data, String message) {
        return envelope(SUCCESS, message, data);
    }

    static Map<String, Object> fail(String message) {
        return envelope(FAILURE, message, null);
    }

    static Map<String, Object> expired() {
        return envelope(TOKEN_EXPIRED, "登录已失效，请重新登录", null);
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** 由键值对组成的对象，值为 null 的键省略 */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                m.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return m;
    }

    /** 按请求里的 pageInfo{pageNum, pageSize} 取一页，页码从 1 起，缺省每页 10 条 */
    static <T> List<T> page(List<T> all, JsonObject request) {
        JsonElement info = request.get("pageInfo");
        JsonObject pageInfo = info != null && info.isJsonObject() ? info.getAsJsonObject() : new JsonObject();
        int pageNum = Math.max(1, Request.num(pageInfo, "pageNum", 1));
        int pageSize = Math.max(1, Request.num(pageInfo, "pageSize", 10));
        int from = (pageNum - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
