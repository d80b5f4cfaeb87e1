// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：收货地址与地区接口。
package cn.galrolio.eluxe.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 收货地址接口（列表、默认地址、新增或修改、删除、设为默认）和地区接口。
 * 地址的 data 即客户端的 UserAddressBean；每个会员至多一个默认地址（defaultAddress 1）。
 */
final class AddressArea {

    /** 查询省级地区时的上级编码；省级地区的 upperRegion 是它自己的 code */
    static final String TOP_REGION = "0";

    private final StandInServer server;
    private final Store store;

    AddressArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.memberApi("/member/queryAddress", this::queryAddress);
        server.memberApi("/member/queryDefaultAddress", this::queryDefaultAddress);
        server.memberApi("/member/addOrModifyAddress", this::addOrModifyAddress);
        server.memberApi("/member/deleteByAddressId", this::deleteAddress);
        server.memberApi("/member/markDefaultAddress", this::markDefaultAddress);
        server.api("/region/getRegionByUpperRegion", this::regions);
    }

    private static Map<String, Object> bean(Model.Address a) {
        return Reply.map("id", a.id, "userId", a.memberId, "customerName", a.customerName, "customerPhone", a.customerPhone,
                "province", a.province, "city", a.city, "district", a.district, "street", a.street,
                "addressDetail", a.addressDetail, "defaultAddress", a.defaultAddress);
    }

    private Model.Address address(Model.Member m, int id) {
        for (Model.Address a : store.data.addresses) {
            if (a.id == id && a.memberId == m.id) {
                return a;
            }
        }
        return null;
    }

    /** 让 a 成为会员唯一的默认地址 */
    private void makeDefault(Model.Address a) {
        for (Model.Address other : store.data.addresses) {
            if (other.memberId == a.memberId) {
                other.defaultAddress = other == a ? 1 : 0;
            }
        }
    }

    /** 会员的全部地址，按添加顺序 */
    private Object queryAddress(Request r, Model.Member m) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.Address a : store.data.addresses) {
            if (a.memberId == m.id) {
                list.add(bean(a));
            }
        }
        return Reply.ok(list);
    }

    /** 会员的默认地址；没有时 data 为空，由用户自己选 */
    private Object queryDefaultAddress(Request r, Model.Member m) {
        if (Request.num(r.json(), "userId", m.id) != m.id) {
            return Reply.fail("会员信息不符");
        }
        for (Model.Address a : store.data.addresses) {
            if (a.memberId == m.id && a.defaultAddress == 1) {
                return Reply.ok(bean(a));
            }
        }
        return Reply.ok(null, "暂无默认地址");
    }

    /** 没有 id 时新增，有 id 时修改会员的这个地址；defaultAddress 1 使它成为唯一的默认地址 */
    private Object addOrModifyAddress(Request r, Model.Member m) {
        JsonObject j = r.json();
        String name = Request.str(j, "customerName");
        String phone = Request.str(j, "customerPhone");
        String detail = Request.str(j, "addressDetail");
        if (Request.isEmpty(name) || Request.isEmpty(phone) || Request.isEmpty(Request.str(j, "province"))
                || Request.isEmpty(Request.str(j, "city")) || Request.isEmpty(detail)) {
            return Reply.fail("请填写完整的收货信息");
        }
        int id = Request.num(j, "id", 0);
        Model.Address a;
        if (id == 0) {
            a = new Model.Address();
            for (Model.Address other : store.data.addresses) {
                a.id = Math.max(a.id, other.id);
            }
            a.id++;
            a.memberId = m.id;
            store.data.addresses.add(a);
        } else {
            a = address(m, id);
            if (a == null) {
                return Reply.fail("地址不存在");
            }
        }
        a.customerName = name;
        a.customerPhone = phone;
        a.province = Request.str(j, "province");
        a.city = Request.str(j, "city");
        a.district = Request.str(j, "district");
        a.street = Request.str(j, "street");
        a.addressDetail = detail;
        a.defaultAddress = 0;
        if (Request.num(j, "defaultAddress", 0) == 1) {
            makeDefault(a);
        }
        return Reply.ok(null, "保存成功");
    }

    private Object deleteAddress(Request r, Model.Member m) {
        Model.Address a = address(m, Request.num(r.json(), "id", 0));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        store.data.addresses.remove(a);
        return Reply.ok(null, "删除成功");
    }

    private Object markDefaultAddress(Request r, Model.Member m) {
        JsonObject j = r.json();
        if (Request.num(j, "userId", m.id) != m.id) {
            return Reply.fail("会员信息不符");
        }
        Model.Address a = address(m, Request.num(j, "addressId", 0));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        makeDefault(a);
        return Reply.ok(null, "设置成功");
    }

    /** upperRegion 的下级地区，按编码排序；上级为 "0" 时答复省级地区 */
    private Object regions(Request r) {
        String upper = Request.str(r.json(), "upperRegion");
        if (Request.isEmpty(upper)) {
            return Reply.fail("请选择上级地区");
        }
        List<Model.Region> list = new ArrayList<>();
        for (Model.Region g : store.data.regions) {
            if (TOP_REGION.equals(upper) ? g.code.equals(g.upperRegion) : upper.equals(g.upperRegion)) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparing(g -> g.code));
        return Reply.ok(list);
    }
}
