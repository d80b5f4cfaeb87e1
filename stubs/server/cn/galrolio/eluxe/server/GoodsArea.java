// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：商品目录接口（分类、推荐、搜索、可关注属性）。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 商品目录接口。列表项即客户端的 GoodsItemBean：id（SKU）、spuName、imgPath、salesPrice、suggestPrice、
 * className、brandName、qualityName、productSales。
 */
final class GoodsArea {

    private final StandInServer server;
    private final Store store;

    GoodsArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api("/goods/getGoodsClassById", this::classById);
        server.api("/productSku/getRecommendProductList", this::recommendList);
        server.api("/productSku/search", this::search);
        server.api("/goods/getPropertyValueList", r -> Reply.ok(store.data.properties));
    }

    Map<String, Object> item(Model.Goods g) {
        Model.Category c = store.category(g.classId);
        Model.Brand b = store.brand(g.brandId);
        Model.Quality q = store.quality(g.qualityId);
        return Reply.map("id", g.id, "spuName", g.spuName, "imgPath", g.imgPath, "salesPrice", g.salesPrice,
                "suggestPrice", g.suggestPrice, "className", c == null ? null : c.name,
                "brandName", b == null ? null : b.brandName, "qualityName", q == null ? null : q.qualityName,
                "productSales", g.productSales);
    }

    private List<Map<String, Object>> items(List<Model.Goods> goods) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Goods g : goods) {
            list.add(item(g));
        }
        return list;
    }

    private Map<String, Object> categoryBean(Model.Category c) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (Model.Category child : store.data.categories) {
            if (child.parentId == c.id) {
                children.add(categoryBean(child));
            }
        }
        return Reply.map("id", c.id, "name", c.name, "className", c.name, "classLogo", c.classLogo,
                "classEngName", c.classEngName, "parentId", c.parentId, "children", children);
    }

    /** 父分类 pId 的下级分类，各带其子分类 */
    private Object classById(Request r) {
        int pId = Request.num(r.json(), "pId", 0);
        if (store.category(pId) == null) {
            return Reply.fail("分类不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Category c : store.data.categories) {
            if (c.parentId == pId) {
                list.add(categoryBean(c));
            }
        }
        return Reply.ok(list);
    }

    /** 推荐商品，按种子里的顺序分页 */
    private Object recommendList(Request r) {
        List<Model.Goods> recommended = new ArrayList<>();
        for (Model.Goods g : store.data.goods) {
            if (g.recommend) {
                recommended.add(g);
            }
        }
        return Reply.ok(items(Reply.page(recommended, r.json())));
    }

    /**
     * 搜索：关键字 productSales、分类 classId（含其下级）、品牌 brandId、价格区间 lowPrice～highPrice（0 为不限），
     * 排序 saleTimeSort / priceSort / qualitySort 取其一（2 升序，1 降序），activityType 或 hotSell 为 1 时按销量排行；
     * 缺省最新上架在前。
     */
    private Object search(Request r) {
        JsonObject j = r.json();
        String keyword = Request.str(j, "productSales");
        int classId = Request.num(j, "classId", 0);
        int brandId = Request.num(j, "brandId", 0);
        int lowPrice = Request.num(j, "lowPrice", 0);
        int highPrice = Request.num(j, "highPrice", 0);
        if (highPrice != 0 && lowPrice > highPrice) {
            return Reply.fail("最低价不能高于最高价");
        }
        List<Model.Goods> found = new ArrayList<>();
        for (Model.Goods g : store.data.goods) {
            if ((Request.isEmpty(keyword) || matches(g, keyword.trim()))
                    && (classId == 0 || store.inCategory(g.classId, classId))
                    && (brandId == 0 || g.brandId == brandId)
                    && g.salesPrice >= lowPrice
                    && (highPrice == 0 || g.salesPrice <= highPrice)) {
                found.add(g);
            }
        }
        found.sort(order(j).thenComparingInt(g -> g.id));
        return Reply.ok(Reply.map("list", items(Reply.page(found, j))));
    }

    private Comparator<Model.Goods> order(JsonObject j) {
        int saleTimeSort = Request.num(j, "saleTimeSort", 0);
        int priceSort = Request.num(j, "priceSort", 0);
        int qualitySort = Request.num(j, "qualitySort", 0);
        int activity = Math.max(Request.num(j, "activityType", 0), Request.num(j, "hotSell", 0));
        Comparator<Model.Goods> byTime = Comparator.comparing(g -> g.saleTime == null ? "" : g.saleTime);
        if (saleTimeSort != 0) {
            return saleTimeSort == 2 ? byTime : byTime.reversed();
        }
        if (priceSort != 0) {
            Comparator<Model.Goods> byPrice = Comparator.comparingDouble(g -> g.salesPrice);
            return priceSort == 2 ? byPrice : byPrice.reversed();
        }
        if (qualitySort != 0) {
            Comparator<Model.Goods> byQuality = Comparator.comparingInt(g -> {
                Model.Quality q = store.quality(g.qualityId);
                return q == null ? 0 : q.level;
            });
            return qualitySort == 2 ? byQuality : byQuality.reversed();
        }
        if (activity == 1) {
            Comparator<Model.Goods> bySales = Comparator.comparingInt(g -> g.sales);
            return bySales.reversed();
        }
        return byTime.reversed();
    }

    private boolean matches(Model.Goods g, String keyword) {
        Model.Category c = store.category(g.classId);
        Model.Brand b = store.brand(g.brandId);
        String k = keyword.toLowerCase(Locale.ROOT);
        for (String text : new String[]{g.productSales, g.spuName, c == null ? null : c.name,
                b == null ? null : b.brandName, b == null ? null : b.brandEngName}) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }
}
