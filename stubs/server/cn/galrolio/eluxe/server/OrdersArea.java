// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：订单接口。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntPredicate;

/**
 * 订单接口，作用于 token 对应会员的订单和业务申请。
 */
final class OrdersArea {

    private final StandInServer server;
    private final Store store;

    OrdersArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.memberApi("/orderSelf/getOrderCount", this::orderCount);
        server.memberApi("/orderSelf/createOrder", this::createOrder);
        server.memberApi("/orderSelf/getOrderInfoList", this::orderList);
        server.memberApi("/orderDetail/getOrderDetail", this::orderDetail);
        server.memberApi("/orderSelf/cancel", this::cancel);
        server.memberApi("/orderSelf/confirmReceipt", this::confirmReceipt);
        server.memberApi("/orderSelf/logicDelete", this::logicDelete);
        server.memberApi("/logisticsTrack/query", this::logistics);
    }

    /** 个人中心的计数：待付款（0）、待收货（20、30）、已完成（230），以及各类业务申请数 */
    private Object orderCount(Request r, Model.Member m) {
        int waitPay = 0;
        int waitReceive = 0;
        int completed = 0;
        for (Model.Order o : store.data.orders) {
            if (o.memberId != m.id || o.deleted) {
                continue;
            }
            if (o.orderStatus == 0) {
                waitPay++;
            } else if (o.orderStatus == 20 || o.orderStatus == 30) {
                waitReceive++;
            } else if (o.orderStatus == 230) {
                completed++;
            }
        }
        int[] applies = new int[7];
        for (Model.Application a : store.data.applications) {
            if (a.memberId == m.id && a.applyType > 0 && a.applyType < applies.length) {
                applies[a.applyType]++;
            }
        }
        return Reply.ok(Reply.map("waitPayCount", waitPay, "waitReceiveCount", waitReceive, "completedCount", completed,
                "recycling", applies[1], "consignment", applies[2], "appraisal", applies[3], "lease", applies[4],
                "pledge", applies[5], "substitution", applies[6]));
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** 会员自己的、未删除的订单 */
    private Model.Order order(Model.Member m, String id) {
        for (Model.Order o : store.data.orders) {
            if (o.memberId == m.id && !o.deleted && o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** 订单金额 = 商品金额 + 运费 */
    static double amount(Model.Order o) {
        double sum = o.logisticsPrice;
        for (Model.OrderItem item : o.items) {
            sum += item.salesPrice * item.number;
        }
        return sum;
    }

    /** 即客户端的 OrderDetailBean，initialPrice 为订单金额 */
    private Map<String, Object> bean(Model.Order o) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Model.OrderItem item : o.items) {
            Model.Goods g = CartArea.goods(store, item.skuId);
            Map<String, Object> p = CartArea.goodsBean(store, g);
            products.add(Reply.map("id", String.valueOf(item.skuId), "brandName", p.get("brandName"),
                    "productSales", g.productSales, "qualityName", p.get("qualityName"), "salesPrice", item.salesPrice,
                    "number", item.number, "imgPath", g.imgPath));
        }
        return Reply.map("id", o.id, "distributionType", 0, "initialPrice", amount(o), "logisticsPrice", o.logisticsPrice,
                "receiverName", o.receiverName, "receiverPhone", o.receiverPhone, "receiverAddress", o.receiverAddress,
                "payType", o.payType, "orderStatus", o.orderStatus, "createTime", o.createTime, "payTime", o.payTime,
                "logisticsCompanyName", o.logisticsCompanyName, "logisticsNo", o.logisticsNo,
                "orderSelfProductResDto", products);
    }

    /** 下单：核对收货信息与库存，按当前售价建待付款订单并冻结库存，答复 orderId */
    private Object createOrder(Request r, Model.Member m) {
        JsonObject j = r.json();
        if (Request.isEmpty(Request.str(j, "receiverName")) || Request.isEmpty(Request.str(j, "receiverPhone"))
                || Request.isEmpty(Request.str(j, "receiverAddress"))) {
            return Reply.fail("请选择地址");
        }
        JsonElement products = j.get("buyProductDto");
        if (products == null || !products.isJsonArray() || products.getAsJsonArray().size() == 0) {
            return Reply.fail("请选择商品");
        }
        Model.Order o = new Model.Order();
        for (JsonElement e : products.getAsJsonArray()) {
            Model.OrderItem item = new Model.OrderItem();
            item.skuId = Request.num(e.getAsJsonObject(), "skuId", 0);
            item.number = Request.num(e.getAsJsonObject(), "number", 0);
            Model.Goods g = CartArea.goods(store, item.skuId);
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            if (item.number < 1 || item.number > CartArea.stock(g)) {
                return Reply.fail(g.productSales + "库存不足");
            }
            item.salesPrice = g.salesPrice;
            o.items.add(item);
        }
        for (Model.OrderItem item : o.items) {
            CartArea.goods(store, item.skuId).freezeNumber += item.number;
        }
        LocalDateTime now = LocalDateTime.now();
        int seq = 1;
        do {
            o.id = now.format(DAY) + String.format("%04d", seq++);
        } while (orderExists(o.id));
        o.memberId = m.id;
        o.createTime = now.format(TIME);
        o.receiverName = Request.str(j, "receiverName");
        o.receiverPhone = Request.str(j, "receiverPhone");
        o.receiverAddress = Request.str(j, "receiverAddress");
        store.data.orders.add(o);
        return Reply.ok(Reply.map("orderId", o.id), "下单成功");
    }

    private boolean orderExists(String id) {
        for (Model.Order o : store.data.orders) {
            if (o.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** 订单列表：按 orderStatusList 过滤（没有则全部），最新的在前，分页 */
    private Object orderList(Request r, Model.Member m) {
        JsonElement statuses = r.json().get("orderStatusList");
        List<Integer> wanted = new ArrayList<>();
        if (statuses != null && statuses.isJsonArray()) {
            for (JsonElement e : statuses.getAsJsonArray()) {
                wanted.add(e.getAsInt());
            }
        }
        List<Model.Order> found = new ArrayList<>();
        for (Model.Order o : store.data.orders) {
            if (o.memberId == m.id && !o.deleted && (wanted.isEmpty() || wanted.contains(o.orderStatus))) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((Model.Order o) -> o.createTime).thenComparing(o -> o.id).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Order o : Reply.page(found, r.json())) {
            list.add(bean(o));
        }
        return Reply.ok(list);
    }

    private Object orderDetail(Request r, Model.Member m) {
        Model.Order o = order(m, Request.str(r.json(), "orderId"));
        return o == null ? Reply.fail("订单不存在") : Reply.ok(bean(o));
    }

    /**
     * 改会员自己的订单 id：状态不合 allowed 时答复 refused，否则做 change 并答复 done
     */
    private Object changeOrder(Request r, Model.Member m, IntPredicate allowed, String refused, Consumer<Model.Order> change, String done) {
        Model.Order o = order(m, Request.str(r.json(), "id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!allowed.test(o.orderStatus)) {
            return Reply.fail(refused);
        }
        change.accept(o);
        return Reply.ok(null, done);
    }

    /** 取消待付款的订单（→ 280），释放冻结的库存 */
    private Object cancel(Request r, Model.Member m) {
        return changeOrder(r, m, status -> status == 0, "只能取消待付款的订单", o -> {
            o.orderStatus = 280;
            for (Model.OrderItem item : o.items) {
                CartArea.goods(store, item.skuId).freezeNumber -= item.number;
            }
        }, "订单已取消");
    }

    /** 确认收到已发货（30）的订单（→ 230）；带上的配送方式须是订单的（都是 0） */
    private Object confirmReceipt(Request r, Model.Member m) {
        if (Request.num(r.json(), "distributionType", -1) != 0) {
            return Reply.fail("配送方式不符");
        }
        return changeOrder(r, m, status -> status == 30, "订单尚未发货", o -> o.orderStatus = 230, "已确认收货");
    }

    /** 删除已完成、已取消、已退货或已关闭的订单（逻辑删除） */
    private Object logicDelete(Request r, Model.Member m) {
        return changeOrder(r, m, status -> status == 230 || status == 280 || status == 290 || status == 300,
                "该订单不能删除", o -> o.deleted = true, "删除成功");
    }

    /** 订单 orderNumber 的物流轨迹，按时间先后（客户端倒过来显示） */
    private Object logistics(Request r, Model.Member m) {
        Model.Order o = order(m, Request.str(r.json(), "orderNumber"));
        String number = Request.str(r.json(), "logisticsNumber");
        if (o == null || o.logisticsNo == null || !o.logisticsNo.equals(number)) {
            return Reply.fail("暂无物流信息");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < o.tracks.size(); i++) {
            Model.Track t = o.tracks.get(i);
            list.add(Reply.map("id", i + 1, "logisticsCompany", o.logisticsCompanyName, "logisticsNumber", o.logisticsNo,
                    "logisticsState", t.logisticsState, "logisticsInformation", t.logisticsInformation,
                    "recordTime", t.recordTime));
        }
        return Reply.ok(list);
    }
}
