// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：线下门店接口（门店列表、门店详情与服务、店内商品、开店需求反馈）。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 线下门店接口。门店项即客户端的 StoreItemData；店内商品项即 GoodsItemBean，筛选与排序同 /productSku/search。
 */
final class ShopArea {

    private final StandInServer server;
    private final Store store;
    private final GoodsArea goods;

    ShopArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.goods = new GoodsArea(server);
    }

    void register() {
        server.api("/shopInfo/list", this::list);
        server.api("/shopInfo/query", this::query);
        server.api("/shopInfo/search", this::search);
        server.memberApi("/shopInfo/shopFeedBack", this::feedBack);
    }

    private Model.Shop shop(int id) {
        for (Model.Shop s : store.data.shops) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    private static Map<String, Object> storeItem(Model.Shop s) {
        return Reply.map("id", s.id, "shopName", s.shopName, "address", s.address, "phoneOne", s.phoneOne,
                "imgPath", s.imgPath, "latitude", s.latitude, "longitude", s.longitude);
    }

    /** 门店按种子里的顺序分页 */
    private Object list(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Shop s : Reply.page(store.data.shops, r.json())) {
            list.add(storeItem(s));
        }
        return Reply.ok(Reply.map("list", list));
    }

    /** 门店的最新信息和它提供的服务 serviceList */
    private Object query(Request r) {
        Model.Shop s = shop(Request.num(r.json(), "id", 0));
        if (s == null) {
            return Reply.fail("门店不存在");
        }
        Map<String, Object> data = storeItem(s);
        data.put("serviceList", s.services);
        return Reply.ok(data);
    }

    /**
     * 店内的商品：分类 classId（含下级）、品牌 brandId、价格 lowPrice～highPrice（0 为不限），排序同商品搜索。
     * 第一页没有商品时答复空列表；之后的页没有商品时答复 code 2（没有更多）。
     */
    private Object search(Request r) {
        JsonObject j = r.json();
        Model.Shop s = shop(Request.num(j, "id", 0));
        if (s == null) {
            return Reply.fail("门店不存在");
        }
        int classId = Request.num(j, "classId", 0);
        int brandId = Request.num(j, "brandId", 0);
        int lowPrice = Request.num(j, "lowPrice", 0);
        int highPrice = Request.num(j, "highPrice", 0);
        List<Model.Goods> found = new ArrayList<>();
        for (Model.Goods g : store.data.goods) {
            if (s.goodsIds.contains(g.id)
                    && (classId == 0 || store.inCategory(g.classId, classId))
                    && (brandId == 0 || g.brandId == brandId)
                    && g.salesPrice >= lowPrice
                    && (highPrice == 0 || g.salesPrice <= highPrice)) {
                found.add(g);
            }
        }
        found.sort(goods.order(j).thenComparingInt(g -> g.id));
        List<Model.Goods> page = Reply.page(found, j);
        JsonObject pageInfo = j.has("pageInfo") && j.get("pageInfo").isJsonObject() ? j.getAsJsonObject("pageInfo") : new JsonObject();
        if (page.isEmpty() && Request.num(pageInfo, "pageNum", 1) > 1) {
            return Reply.fail("没有更多商品了");
        }
        return Reply.ok(Reply.map("list", goods.items(page)));
    }

    /** 开店需求：须登录；需求（checkId 1 希望周边有店、2 我想开店）、开店位置、姓名、联系方式必填，留言可空 */
    private Object feedBack(Request r, Model.Member m) {
        JsonObject j = r.json();
        int checkId = Request.num(j, "checkId", 0);
        if (checkId != 1 && checkId != 2 || Request.isEmpty(Request.str(j, "demand"))) {
            return Reply.fail("请选择您的需求");
        }
        if (Request.isEmpty(Request.str(j, "shopAddress"))) {
            return Reply.fail("请选择开店位置");
        }
        if (Request.isEmpty(Request.str(j, "nickName")) || Request.isEmpty(Request.str(j, "contact"))) {
            return Reply.fail("请留下您的姓名和联系方式");
        }
        JsonObject saved = j.deepCopy();
        saved.addProperty("memberId", m.id);
        store.shopFeedbacks.add(saved);
        return Reply.ok(null, "提交成功");
    }
}
