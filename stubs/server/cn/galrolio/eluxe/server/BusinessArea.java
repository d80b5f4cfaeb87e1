// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：业务申请接口（回收、寄卖、鉴定、质押、置换的申请、列表和详情）。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 业务申请接口，作用于 token 对应会员的申请。每种业务一个路径前缀（/applyConsignment 等），
 * 请求 json 里的 applyType 须与路径一致。列表项即客户端的 SaleOrderListBean.SaleOrderItem，详情即 SaleOrderDetailBean.SaleOrderItem。
 */
final class BusinessArea {

    /** 路径前缀，下标为 applyType；租赁（4）客户端没有地址 */
    private static final String[] PREFIXES = {null, "/applyRecycling", "/applyConsignment", "/applyAppraisal", null,
            "/applyPledge", "/applySubstitution"};
    private static final List<Integer> PLEDGE_CYCLES = Arrays.asList(1, 3, 6, 12);

    private final StandInServer server;
    private final Store store;

    BusinessArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        for (int type = 1; type < PREFIXES.length; type++) {
            if (PREFIXES[type] != null) {
                final int applyType = type;
                server.memberApi(PREFIXES[type] + "/list", (r, m) -> list(r, m, applyType));
                server.memberApi(PREFIXES[type] + "/getDetailById", (r, m) -> detail(r, m, applyType));
                server.memberApi(PREFIXES[type] + "/addApplyOrder", (r, m) -> add(r, m, applyType));
            }
        }
    }

    /** 第一张已上传的照片 */
    private static String cover(Model.Application a) {
        for (String img : a.imgs) {
            if (img != null) {
                return img;
            }
        }
        return null;
    }

    /** 会员的这一类申请，最新提交的在前，按 pageInfo 分页 */
    private Object list(Request r, Model.Member m, int applyType) {
        JsonObject j = r.json();
        if (Request.num(j, "userId", m.id) != m.id || Request.num(j, "applyType", applyType) != applyType) {
            return Reply.fail("请求参数有误");
        }
        List<Model.Application> mine = new ArrayList<>();
        for (Model.Application a : store.data.applications) {
            if (a.memberId == m.id && a.applyType == applyType) {
                mine.add(a);
            }
        }
        mine.sort((a, b) -> b.createTime.compareTo(a.createTime));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Application a : Reply.page(mine, j)) {
            list.add(Reply.map("id", a.id, "brandName", a.brandName, "className", a.className, "imgPath", cover(a),
                    "phone", a.phone, "applyType", a.applyType, "applyStatus", a.applyStatus, "price", a.price,
                    "userId", a.memberId, "address", a.address));
        }
        return Reply.ok(Reply.map("list", list));
    }

    /** 会员自己的一条申请；照片按格返回到最后一张已上传的为止，其间未上传的格为 null */
    private Object detail(Request r, Model.Member m, int applyType) {
        String id = Request.str(r.json(), "id");
        for (Model.Application a : store.data.applications) {
            if (a.id.equals(id) && a.memberId == m.id && a.applyType == applyType) {
                int shown = a.imgs.size();
                while (shown > 0 && a.imgs.get(shown - 1) == null) {
                    shown--;
                }
                return Reply.ok(Reply.map("id", a.id, "brandName", a.brandName, "className", a.className,
                        "phone", a.phone, "imgPath", a.imgs.subList(0, shown), "applyType", a.applyType,
                        "applyStatus", a.applyStatus, "receiverName", a.receiverName, "receiverAccount", a.receiverAccount,
                        "receiverBank", a.receiverBank, "pledgeCycle", a.pledgeCycle, "leaseDay", a.leaseDay,
                        "price", a.price, "userId", a.memberId, "address", a.address, "createTime", a.createTime));
            }
        }
        return Reply.fail("申请不存在");
    }

    /**
     * 新的申请（待审核 0），答复它的单号。品牌、品类、联系电话、寄回地址必填；须有正面照（第一格），
     * 照片须是上传过的图片；回收、寄卖的期望价格在 (0, 1000000] 内；回收、寄卖、质押须有收款户名、账号和银行；
     * 质押周期为 1、3、6、12 个月；置换须有目标品牌和品类。
     */
    private Object add(Request r, Model.Member m, int applyType) {
        JsonObject j = r.json();
        if (Request.num(j, "userId", 0) != m.id || Request.num(j, "applyType", 0) != applyType) {
            return Reply.fail("请求参数有误");
        }
        Model.Application a = new Model.Application();
        a.brandName = Request.str(j, "brandName");
        a.className = Request.str(j, "className");
        a.phone = Request.str(j, "phone");
        a.address = Request.str(j, "address");
        if (Request.isEmpty(a.brandName) || Request.isEmpty(a.className)) {
            return Reply.fail("请选择物品的品牌和品类");
        }
        if (Request.isEmpty(a.phone) || Request.isEmpty(a.address)) {
            return Reply.fail("请选择寄回地址");
        }
        JsonElement imgs = j.get("imgs");
        if (imgs != null && imgs.isJsonArray()) {
            for (JsonElement img : imgs.getAsJsonArray()) {
                String path = img.isJsonObject() ? Request.str(img.getAsJsonObject(), "imgPath") : null;
                if (path != null && !store.uploads.containsKey(path) && !store.seedImages.contains(path)) {
                    return Reply.fail("照片不存在，请重新上传");
                }
                a.imgs.add(path);
            }
        }
        if (a.imgs.isEmpty() || a.imgs.get(0) == null) {
            return Reply.fail("至少要上传正面图片");
        }
        if (applyType == 1 || applyType == 2) {
            a.price = j.has("price") ? j.get("price").getAsDouble() : 0;
            if (a.price <= 0 || a.price > 1000000) {
                return Reply.fail("期望价格须大于0且不超过一百万");
            }
        }
        if (applyType == 1 || applyType == 2 || applyType == 5) {
            a.receiverName = Request.str(j, "receiverName");
            a.receiverAccount = Request.str(j, "receiverAccount");
            a.receiverBank = Request.str(j, "receiverBank");
            if (Request.isEmpty(a.receiverName) || Request.isEmpty(a.receiverAccount) || Request.isEmpty(a.receiverBank)) {
                return Reply.fail("请填写收款信息");
            }
        }
        if (applyType == 5) {
            a.pledgeCycle = Request.num(j, "pledgeCycle", 0);
            if (!PLEDGE_CYCLES.contains(a.pledgeCycle)) {
                return Reply.fail("质押周期有误");
            }
        }
        if (applyType == 6) {
            a.tarBrandName = Request.str(j, "tarBrandName");
            a.tarClassName = Request.str(j, "tarClassName");
            if (Request.isEmpty(a.tarBrandName) || Request.isEmpty(a.tarClassName)) {
                return Reply.fail("请选择置换的品牌和品类");
            }
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now);
        int seq = 1;
        for (Model.Application other : store.data.applications) {
            if (other.id.startsWith(day)) {
                seq++;
            }
        }
        a.id = day + String.format(Locale.ROOT, "%05d", seq);
        a.memberId = m.id;
        a.applyType = applyType;
        a.applyStatus = 0;
        a.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now);
        store.data.applications.add(a);
        return Reply.ok(a.id, "提交成功");
    }
}
