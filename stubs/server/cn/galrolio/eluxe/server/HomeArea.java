// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：首页接口（广告位、启动弹窗）和站内网页。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 首页接口。广告位项即客户端的 MainBannerBean，启动弹窗即 InsertPageBean。
 */
final class HomeArea {

    static final String PAGE_PREFIX = "/page/";

    private final StandInServer server;
    private final Store store;

    HomeArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api("/bannerInfo/getBannerInfo", this::bannerInfo);
        server.api("/screen/get", this::screen);
        server.raw(PAGE_PREFIX, this::page);
    }

    /** 站内路径（以 / 开头）拼成替身上的完整地址 */
    private String absolute(String path) {
        return path != null && path.startsWith("/") ? server.baseUrl() + path : path;
    }

    /** 请求 marketingTypes 所列类型的广告位，未列时全部返回 */
    private Object bannerInfo(Request r) {
        Set<Integer> types = new HashSet<>();
        JsonElement asked = r.json().get("marketingTypes");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement t : asked.getAsJsonArray()) {
                types.add(t.getAsInt());
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Banner b : store.data.banners) {
            if (types.isEmpty() || types.contains(b.marketingType)) {
                list.add(Reply.map("id", b.id, "marketingImg", b.marketingImg, "marketingTitle", b.marketingTitle,
                        "skipType", b.skipType, "skipUrl", absolute(b.skipUrl), "marketingType", b.marketingType,
                        "remark", b.remark));
            }
        }
        return Reply.ok(list);
    }

    /** 启动弹窗；nextRequestTime（秒）为现在加 intervalTime 小时，客户端在此之前不再请求。没有弹窗时 data 为空 */
    private Object screen(Request r) {
        Model.Screen s = store.data.screen;
        if (s == null) {
            return Reply.ok(null);
        }
        Map<String, Object> action = s.action == null ? null
                : Reply.map("type", s.action.type, "uri", absolute(s.action.uri), "data", s.action.data);
        return Reply.ok(Reply.map("isLink", s.isLink, "image", s.image, "intervalTime", s.intervalTime,
                "nextRequestTime", Store.now() + (long) (s.intervalTime * 3600), "action", action));
    }

    private StandInServer.Content page(Request r) {
        Model.Page p = store.data.pages == null ? null : store.data.pages.get(r.path);
        if (p == null) {
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.title + "</title></head><body><h3>"
                + p.title + "</h3><p>" + p.body + "</p></body></html>";
        return new StandInServer.Content("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
