// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：种子数据与内存状态里的各类记录。
package cn.galrolio.eluxe.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 替身服务器的数据记录。字段名与种子文件 seed.json 中的键一致，由 Gson 读入。
 */
public final class Model {

    private Model() {
    }

    /** 种子文件的整体结构 */
    public static class Seed {
        public List<Member> members = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
        public List<Brand> brands = new ArrayList<>();
        public List<Quality> qualities = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
        public List<Banner> banners = new ArrayList<>();
        public Screen screen;
        public List<Version> versions = new ArrayList<>();
        public List<Property> properties = new ArrayList<>();
        public List<SysInfo> sysInfo = new ArrayList<>();
        public Map<String, Page> pages;
        public List<Order> orders = new ArrayList<>();
        public List<Application> applications = new ArrayList<>();
    }

    /** 会员 */
    public static class Member {
        public int id;
        public String username;
        public String phone;
        public String headPhoto;
        /** 最近登录的设备标识，自动登录按它认人 */
        public String logMac;
        public Individuation individuation;
    }

    /** 个性化设置：性别 1 男 2 女 3 保密，两项关注为 properties 的 id */
    public static class Individuation {
        public Integer id;
        public Integer sex;
        public Integer firstSort;
        public Integer secondSort;
    }

    /** 商品分类，根分类 id 为 1 */
    public static class Category {
        public int id;
        public int parentId;
        public String name;
        public String classEngName;
        public String classLogo;
    }

    public static class Brand {
        public int id;
        public String brandName;
        public String brandEngName;
        public String brandLogo;
        public String firstLetter;
        public List<Integer> classIds = new ArrayList<>();
    }

    /** 成色等级，level 越大成色越好 */
    public static class Quality {
        public int id;
        public int level;
        public String qualityName;
        public String remark;
    }

    /** 商品（SKU） */
    public static class Goods {
        public int id;
        public String spuName;
        /** 展示用的商品名 */
        public String productSales;
        public int classId;
        public int brandId;
        public int qualityId;
        public double salesPrice;
        public double suggestPrice;
        /** 库存 = 上架数 - 冻结数 */
        public int shelfNumber;
        public int freezeNumber;
        /** 销量，人气排行按它排序 */
        public int sales;
        public String saleTime;
        public boolean recommend;
        public String imgPath;
        public List<String> images = new ArrayList<>();
        public String propertyValue;
        public String content;
    }

    /** 广告位：marketingType 3 首页轮播 4 热门活动 9 VIP 专区 */
    public static class Banner {
        public int id;
        public int marketingType;
        public String marketingTitle;
        public String marketingImg;
        public int skipType;
        public String skipUrl;
        public String remark;
        public List<Integer> goodsIds = new ArrayList<>();
    }

    /** 启动弹窗，intervalTime 为再次请求前的小时数 */
    public static class Screen {
        public int isLink;
        public String image;
        public double intervalTime;
        public Action action;
    }

    public static class Action {
        public int type;
        /** 站内页面路径，答复时拼成完整地址 */
        public String uri;
        /** JSON 对象字符串，客户端把它拼成查询参数 */
        public String data;
    }

    /** 版本，type 4 为安卓 */
    public static class Version {
        public int type;
        public String softName;
        public String versionName;
        public int versionCode;
        public String createTime;
        /** 安装包在替身服务器上的路径，答复时拼成 downloadUrl */
        public String downloadPath;
        public int forcedToUpdate;
        public String updateDescription;
    }

    /** 个性化设置里可关注的属性 */
    public static class Property {
        public int id;
        public String recognition;
    }

    /** 系统信息，infoType 4 为关于我们 */
    public static class SysInfo {
        public String id;
        public int infoType;
        public String content;
    }

    /** 站内网页 */
    public static class Page {
        public String title;
        public String body;
    }

    /** 订单：orderStatus 0 待付款 20 待发货 30 待收货 230 已完成 280 已取消 */
    public static class Order {
        public String id;
        public int memberId;
        public int orderStatus;
        public int payType = -1;
        public String createTime;
        public String receiverName;
        public String receiverPhone;
        public String receiverAddress;
        public double logisticsPrice;
        public List<OrderItem> items = new ArrayList<>();
    }

    public static class OrderItem {
        public int skuId;
        public int number;
        public double salesPrice;
    }

    /** 业务申请：applyType 1 回收 2 寄卖 3 鉴定 4 租赁 5 质押 6 置换 */
    public static class Application {
        public String id;
        public int memberId;
        public int applyType;
        public int applyStatus;
        public String createTime;
    }
}
