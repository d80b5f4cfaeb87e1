// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：订单接口。
package cn.galrolio.eluxe.server;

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
        server.api("/orderSelf/getOrderCount", this::orderCount);
    }

    /** 个人中心的计数：待付款（0）、待收货（20、30）、已完成（230），以及各类业务申请数 */
    private Object orderCount(Request r) {
        Model.Member m = store.memberByToken(r.param("token"));
        if (m == null) {
            return Reply.expired();
        }
        int waitPay = 0;
        int waitReceive = 0;
        int completed = 0;
        for (Model.Order o : store.data.orders) {
            if (o.memberId != m.id) {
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
}
