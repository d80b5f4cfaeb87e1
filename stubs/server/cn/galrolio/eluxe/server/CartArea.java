// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：收藏与购物车接口。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 收藏与购物车接口，作用于 token 对应会员的 favourites 和 cart。
 * 收藏列表项即客户端的 CollectItemBean，购物车行即 ShoppingCartItem；两者的 id 都是商品（SKU）id，库存按当前上架数 - 冻结数给出。
 */
final class CartArea {

    private final StandInServer server;
    private final Store store;

    CartArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.memberApi("/userCollection/isCollection", this::isCollection);
        server.memberApi("/userCollection/insert", this::collect);
        server.memberApi("/userCollection/batchRemove", this::removeCollections);
        server.memberApi("/userCollection/list", this::collections);
        server.memberApi("/userCartItem/insert", this::addToCart);
        server.memberApi("/userCartItem/list", this::cart);
        server.memberApi("/userCartItem/update", this::updateCart);
        server.memberApi("/userCartItem/delete", this::deleteFromCart);
        server.memberApi("/userCartItem/getCountByUser", (r, m) -> Reply.ok(m.cart.size()));
    }

    static Model.Goods goods(Store store, int id) {
        for (Model.Goods g : store.data.goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    static int stock(Model.Goods g) {
        return g.shelfNumber - g.freezeNumber;
    }

    /** 商品的展示字段与库存，收藏、购物车和订单共用 */
    static Map<String, Object> goodsBean(Store store, Model.Goods g) {
        Model.Category c = store.category(g.classId);
        Model.Brand b = store.brand(g.brandId);
        Model.Quality q = store.quality(g.qualityId);
        return Reply.map("id", g.id, "skuId", g.id, "spuName", g.spuName, "productSales", g.productSales,
                "imgPath", g.imgPath, "salesPrice", g.salesPrice, "className", c == null ? null : c.name,
                "brandName", b == null ? null : b.brandName, "qualityName", q == null ? null : q.qualityName,
                "propertyValue", g.propertyValue, "shelfNumber", g.shelfNumber, "freezeNumber", g.freezeNumber);
    }

    /** 请求里的商品 id：数字或数字字符串，字符串里可用逗号连着几个 */
    private static List<Integer> ids(JsonElement e) {
        List<Integer> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                for (String part : id.getAsString().split(",")) {
                    ids.add(Integer.parseInt(part.trim()));
                }
            }
        }
        return ids;
    }

    private static Model.CartLine line(Model.Member m, int skuId) {
        for (Model.CartLine l : m.cart) {
            if (l.skuId == skuId) {
                return l;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 收藏

    /** 已收藏答 "1"，否则 "0" */
    private Object isCollection(Request r, Model.Member m) {
        return Reply.ok(m.favourites.contains(Request.num(r.json(), "skuId", 0)) ? "1" : "0");
    }

    /** items[].skuId 加入收藏，已收藏的不重复 */
    private Object collect(Request r, Model.Member m) {
        JsonElement items = r.json().get("items");
        List<Integer> ids = new ArrayList<>();
        if (items != null && items.isJsonArray()) {
            for (JsonElement item : items.getAsJsonArray()) {
                ids.add(Request.num(item.getAsJsonObject(), "skuId", 0));
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("请选择商品");
        }
        for (int id : ids) {
            if (goods(store, id) == null) {
                return Reply.fail("商品不存在");
            }
        }
        for (int id : ids) {
            if (!m.favourites.contains(id)) {
                m.favourites.add(0, id);
            }
        }
        return Reply.ok(null, "收藏成功");
    }

    /** 删去请求 skuId 列出的商品：remove 从会员的收藏或购物车里删 */
    private Object removeSkus(Request r, Consumer<List<Integer>> remove) {
        List<Integer> ids = ids(r.json().get("skuId"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择商品");
        }
        remove.accept(ids);
        return Reply.ok(null, "删除成功");
    }

    private Object removeCollections(Request r, Model.Member m) {
        return removeSkus(r, ids -> m.favourites.removeAll(ids));
    }

    /** 收藏列表，最近收藏的在前，分页 */
    private Object collections(Request r, Model.Member m) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : Reply.page(m.favourites, r.json())) {
            Model.Goods g = goods(store, id);
            if (g != null) {
                list.add(goodsBean(store, g));
            }
        }
        return Reply.ok(list);
    }

    // ---------------------------------------------------------------- 购物车

    /** items[] 的每种商品加入购物车，已有的加上数量；售罄或超出库存的整单拒绝 */
    private Object addToCart(Request r, Model.Member m) {
        JsonElement items = r.json().get("items");
        JsonArray array = items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
        if (array.size() == 0) {
            return Reply.fail("请选择商品");
        }
        for (JsonElement item : array) {
            int id = Request.num(item.getAsJsonObject(), "id", 0);
            int quantity = Request.num(item.getAsJsonObject(), "quantity", 1);
            Model.Goods g = goods(store, id);
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            Model.CartLine found = line(m, id);
            if (stock(g) <= 0) {
                return Reply.fail(g.productSales + "已售罄");
            }
            if (quantity < 1 || (found == null ? 0 : found.quantity) + quantity > stock(g)) {
                return Reply.fail(g.productSales + "库存不足");
            }
        }
        for (JsonElement item : array) {
            int id = Request.num(item.getAsJsonObject(), "id", 0);
            Model.CartLine found = line(m, id);
            if (found == null) {
                found = new Model.CartLine();
                found.skuId = id;
                m.cart.add(0, found);
            }
            found.quantity += Request.num(item.getAsJsonObject(), "quantity", 1);
        }
        return Reply.ok(null, "加入购物车成功");
    }

    /** 购物车，最近加入的在前，分页；shelfAmount 为当前库存 */
    private Object cart(Request r, Model.Member m) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.CartLine l : Reply.page(m.cart, r.json())) {
            Model.Goods g = goods(store, l.skuId);
            if (g != null) {
                Map<String, Object> bean = goodsBean(store, g);
                bean.put("quantity", l.quantity);
                bean.put("shelfAmount", Math.max(0, stock(g)));
                list.add(bean);
            }
        }
        return Reply.ok(Reply.map("cartProductList", list));
    }

    /** 把购物车里 skuId 的数量改为 number（不是增减），须在 1 与库存之间 */
    private Object updateCart(Request r, Model.Member m) {
        int skuId = Request.num(r.json(), "skuId", 0);
        int number = Request.num(r.json(), "number", 0);
        Model.CartLine found = line(m, skuId);
        if (found == null) {
            return Reply.fail("购物车里没有这件商品");
        }
        if (number < 1) {
            return Reply.fail("数量至少为1");
        }
        if (number > stock(goods(store, skuId))) {
            return Reply.fail("库存不足");
        }
        found.quantity = number;
        return Reply.ok(null, "修改成功");
    }

    private Object deleteFromCart(Request r, Model.Member m) {
        return removeSkus(r, ids -> m.cart.removeIf(line -> ids.contains(line.skuId)));
    }
}
