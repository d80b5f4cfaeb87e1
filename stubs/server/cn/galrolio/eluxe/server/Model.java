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
        public List<Protection> protections = new ArrayList<>();
        public List<ContentCategory> contentCategories = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
        public List<Banner> banners = new ArrayList<>();
        public Screen screen;
        public List<Version> versions = new ArrayList<>();
        public List<Property> properties = new ArrayList<>();
        public List<SysInfo> sysInfo = new ArrayList<>();
        public Map<String, Page> pages;
        public List<Order> orders = new ArrayList<>();
        public List<Application> applications = new ArrayList<>();
        public List<Shop> shops = new ArrayList<>();
        public List<Region> regions = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
        public Payee payee;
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
        /** 收藏的商品 id，最近收藏的在前 */
        public List<Integer> favourites = new ArrayList<>();
        /** 购物车，最近加入的在前 */
        public List<CartLine> cart = new ArrayList<>();
    }

    /** 购物车里的一种商品 */
    public static class CartLine {
        public int skuId;
        public int quantity;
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

    /** 商品详情页展示的平台保障，每件商品都有 */
    public static class Protection {
        public int id;
        public String protectName;
        public String desc;
        public String icon;
    }

    /** 专栏的内容分类：typeId 为所属栏目（请求里的 contentType），contentType 为内容类型（6 文章） */
    public static class ContentCategory {
        public int id;
        public int parentId;
        public int typeId;
        public String className;
        public int contentType;
    }

    /** 专栏文章，body 为文章页的正文 */
    public static class Article {
        public int id;
        public int classId;
        public String title;
        public String remark;
        public String coverImgPath;
        public String createTime;
        public String body;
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
        public String payTime;
        public String logisticsCompanyName;
        public String logisticsNo;
        /** 物流轨迹，按时间先后 */
        public List<Track> tracks = new ArrayList<>();
        /** 会员删除的订单（逻辑删除）不再出现在列表和计数里 */
        public boolean deleted;
    }

    /** 商家的收款方：支付宝应用、微信支付商户（签名密钥 wechatKey）和银行汇款的收款账户 */
    public static class Payee {
        public String alipayAppId;
        public String wechatAppId;
        public String wechatPartnerId;
        public String wechatKey;
        public String bankName;
        public String accountName;
        public String accountNo;
        public String unionpayNo;
    }

    /** 物流轨迹的一条：logisticsState 0 在途 1 揽件 3 签收 5 派件 */
    public static class Track {
        public int logisticsState;
        public String logisticsInformation;
        public String recordTime;
    }

    public static class OrderItem {
        public int skuId;
        public int number;
        public double salesPrice;
    }

    /** 地区：code 为六位编码，upperRegion 为上级的 code；省级的 upperRegion 就是它自己的 code */
    public static class Region {
        public String code;
        public String regionName;
        public String upperRegion;
    }

    /** 会员的收货地址，defaultAddress 1 为默认地址（每个会员至多一个） */
    public static class Address {
        public int id;
        public int memberId;
        public String customerName;
        public String customerPhone;
        public String province;
        public String city;
        public String district;
        public String street;
        public String addressDetail;
        public int defaultAddress;
    }

    /** 业务申请：applyType 1 回收 2 寄卖 3 鉴定 4 租赁 5 质押 6 置换 */
    public static class Application {
        public String id;
        public int memberId;
        public int applyType;
        public int applyStatus;
        public String createTime;
        public String brandName;
        public String className;
        public String phone;
        public String address;
        /** 期望价格（回收、寄卖、置换） */
        public double price;
        /** 收款户名、账号、银行（回收、寄卖、质押） */
        public String receiverName;
        public String receiverAccount;
        public String receiverBank;
        /** 质押周期（月） */
        public int pledgeCycle;
        /** 租赁天数 */
        public int leaseDay;
        /** 置换的目标品牌、品类 */
        public String tarBrandName;
        public String tarClassName;
        /** 六格照片（正面、背面…），未上传的格为 null */
        public List<String> imgs = new ArrayList<>();
    }

    /** 线下门店：goodsIds 为店内的商品 */
    public static class Shop {
        public int id;
        public String shopName;
        public String address;
        public String phoneOne;
        public String imgPath;
        public String latitude;
        public String longitude;
        public List<ShopService> services = new ArrayList<>();
        public List<Integer> goodsIds = new ArrayList<>();
    }

    /** 门店提供的服务 */
    public static class ShopService {
        public String serviceName;
        public String serviceLogo;
    }
}
