// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：商品目录接口（分类、品牌、推荐、搜索、详情、成色、专场、可关注属性）。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 商品目录接口（分类、品牌、商品列表与详情、成色、专场商品）。列表项即客户端的 GoodsItemBean：id（SKU）、spuName、imgPath、salesPrice、suggestPrice、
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
        server.api("/goods/getGoodsClass", this::allClasses);
        server.api("/goods/getTreeOrByParentId", this::classTree);
        server.api("/productSku/getRecommendProductList", this::recommendList);
        server.api("/productSku/search", this::search);
        server.api("/goods/getPropertyValueList", r -> Reply.ok(store.data.properties));
        server.api("/productBrand/getBrandList", this::brandList);
        server.api("/productSku/productDetail", this::productDetail);
        server.api("/quality/getQualityList", this::qualityList);
        server.api("/goods/getTodayNewList", this::todayNewList);
        server.api("/productSku/getRecommendNewList", this::recommendNewList);
        server.api("/bannerInfo/searchBannerProduct", this::bannerProducts);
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

    List<Map<String, Object>> items(List<Model.Goods> goods) {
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

    /** 全部商品分类（根分类除外），平铺，按种子里的顺序 */
    private Object allClasses(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Category c : store.data.categories) {
            if (c.parentId != 0) {
                list.add(Reply.map("id", c.id, "name", c.name, "className", c.name, "classLogo", c.classLogo,
                        "classEngName", c.classEngName, "parentId", c.parentId));
            }
        }
        return Reply.ok(list);
    }

    /** 分类树：根分类（id 1）下的一级分类，各带其子分类 */
    private Object classTree(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Category c : store.data.categories) {
            if (c.parentId == 1) {
                list.add(categoryBean(c));
            }
        }
        return Reply.ok(list);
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

    Comparator<Model.Goods> order(JsonObject j) {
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

    /** 品牌，按英文名 A–Z 分页；classId 不为空时只要经营该分类（或其上下级）的品牌 */
    private Object brandList(Request r) {
        int classId = Request.num(r.json(), "classId", 0);
        List<Model.Brand> found = new ArrayList<>();
        for (Model.Brand b : store.data.brands) {
            boolean inClass = classId == 0;
            for (int c : b.classIds) {
                inClass |= store.inCategory(c, classId) || store.inCategory(classId, c);
            }
            if (inClass) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparing(b -> b.brandEngName.toLowerCase(Locale.ROOT)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Brand b : Reply.page(found, r.json())) {
            list.add(Reply.map("id", b.id, "brandName", b.brandName, "brandEngName", b.brandEngName,
                    "brandLogo", b.brandLogo, "firstLetter", b.firstLetter));
        }
        return Reply.ok(list);
    }

    /** 商品详情：库存（上架数、冻结数）、轮播图与详情图、规格、图文描述和平台保障 */
    private Object productDetail(Request r) {
        Model.Goods g = store.goods(Request.num(r.json(), "id", 0));
        if (g == null) {
            return Reply.fail("商品不存在或已下架");
        }
        List<Map<String, Object>> pics = new ArrayList<>();
        for (int i = 0; i < g.images.size(); i++) {
            pics.add(Reply.map("id", i + 1, "imgPath", g.images.get(i)));
        }
        Map<String, Object> detail = item(g);
        detail.put("shelfNumber", g.shelfNumber);
        detail.put("freezeNumber", g.freezeNumber);
        detail.put("propertyValue", g.propertyValue);
        detail.put("content", g.content);
        detail.put("circleImageList", pics);
        detail.put("detailsImageList", pics);
        detail.put("protectionList", store.data.protections);
        return Reply.ok(detail);
    }

    /** 成色说明，成色好的在前 */
    private Object qualityList(Request r) {
        List<Model.Quality> qualities = new ArrayList<>(store.data.qualities);
        qualities.sort(Comparator.comparingInt((Model.Quality q) -> q.level).reversed());
        return Reply.ok(Reply.map("list", qualities));
    }

    /** 今日上新：种子目录的时间停在最后一次上架的那天，列出那天上架的商品，最新的在前 */
    private Object todayNewList(Request r) {
        String today = "";
        for (Model.Goods g : store.data.goods) {
            if (g.saleTime != null && g.saleTime.substring(0, 10).compareTo(today) > 0) {
                today = g.saleTime.substring(0, 10);
            }
        }
        List<Model.Goods> found = new ArrayList<>();
        for (Model.Goods g : store.data.goods) {
            if (g.saleTime != null && g.saleTime.startsWith(today)) {
                found.add(g);
            }
        }
        found.sort(Comparator.comparing((Model.Goods g) -> g.saleTime).reversed().thenComparingInt(g -> g.id));
        Map<String, Object> tips = Reply.map("title", "今日上新", "desc", today + " 上新 " + found.size() + " 件");
        return Reply.ok(Reply.map("tips", tips, "list", items(Reply.page(found, r.json()))));
    }

    /** 新品推荐：推荐商品中最新上架的在前 */
    private Object recommendNewList(Request r) {
        List<Model.Goods> found = new ArrayList<>();
        for (Model.Goods g : store.data.goods) {
            if (g.recommend) {
                found.add(g);
            }
        }
        found.sort(Comparator.comparing((Model.Goods g) -> g.saleTime).reversed().thenComparingInt(g -> g.id));
        return Reply.ok(items(Reply.page(found, r.json())));
    }

    /** 专场 id（广告位）所挂的商品，按广告位里的顺序分页 */
    private Object bannerProducts(Request r) {
        int id = Request.num(r.json(), "id", 0);
        Model.Banner banner = null;
        for (Model.Banner b : store.data.banners) {
            if (b.id == id) {
                banner = b;
            }
        }
        if (banner == null) {
            return Reply.fail("专场不存在");
        }
        List<Model.Goods> goods = new ArrayList<>();
        for (int goodsId : banner.goodsIds) {
            Model.Goods g = store.goods(goodsId);
            if (g != null) {
                goods.add(g);
            }
        }
        return Reply.ok(Reply.map("list", items(Reply.page(goods, r.json()))));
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
