// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：专栏接口（内容分类、文章列表）和文章页。
package cn.galrolio.eluxe.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 专栏接口。分类项即客户端的 ColumnTitleItem，文章项即 ColumnArticleResult.ArticleBean；
 * 文章页在 /v1/xkte/ArticleView/show/{id}。
 */
final class ColumnArea {

    static final String ARTICLE_PAGE = StandInServer.API_PATH + "/ArticleView/show/";

    private final StandInServer server;
    private final Store store;

    ColumnArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api("/contentCategory/getListByTypeId", this::categories);
        server.api("/content/queryArticleContents", this::articles);
        server.raw(ARTICLE_PAGE, this::articlePage);
    }

    /** 请求里 contentType 所指栏目下的内容分类 */
    private Object categories(Request r) {
        int typeId = Request.num(r.json(), "contentType", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.ContentCategory c : store.data.contentCategories) {
            if (c.typeId == typeId) {
                list.add(Reply.map("id", c.id, "parentId", c.parentId, "className", c.className,
                        "contentType", c.contentType));
            }
        }
        return Reply.ok(list);
    }

    /** 分类 classId 下的文章，最新的在前，分页 */
    private Object articles(Request r) {
        int classId = Request.num(r.json(), "classId", 0);
        List<Model.Article> found = new ArrayList<>();
        for (Model.Article a : store.data.articles) {
            if (a.classId == classId) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparing((Model.Article a) -> a.createTime).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Article a : Reply.page(found, r.json())) {
            list.add(Reply.map("id", a.id, "title", a.title, "remark", a.remark, "coverImgPath", a.coverImgPath));
        }
        return Reply.ok(list);
    }

    private StandInServer.Content articlePage(Request r) {
        String id = r.path.substring(ARTICLE_PAGE.length());
        for (Model.Article a : store.data.articles) {
            if (String.valueOf(a.id).equals(id)) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.title
                        + "</title></head><body><h3>" + a.title + "</h3><p>" + a.createTime + "</p><img src=\""
                        + a.coverImgPath + "\" width=\"100%\"/><p>" + a.body + "</p></body></html>";
                return new StandInServer.Content("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }
}
