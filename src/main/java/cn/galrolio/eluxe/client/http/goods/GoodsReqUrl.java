/*
 * Holds the endpoint addresses used by GoodsReUtils, each formed by appending a fixed path to
 * HttpConstant.MPYS_API_BASE_URL. Each field is passed as the first HttpUtils or SinterHttpUtils
 * constructor argument, so the base URL controls the host of every endpoint together. Paths are
 * grouped by server resource: /productSku for sku lists, detail and search; /userCartItem for the
 * cart; /userCollection for favourites; /goods for new arrivals, categories and filter properties;
 * and /bannerInfo for banners. Brand, system info, quality and stock checks each have their own
 * prefix.
 */
package cn.galrolio.eluxe.client.http.goods;

import cn.tornerio.sinter.base.http.HttpConstant;

/**
 * Every field is a public static final String, and the class has no methods. ADD_GOODS_NUMBER is
 * the cart update address used by updateUserCartItem. GET_CATEGORY_LIST, GET_GOOD_CLASS and
 * GET_GOOD_CLASS2 are all requested with CategoryResult as the result class. GET_GOOD_CLASS is the
 * only address fetched with GET rather than POST. Editing a path string here changes the URL for
 * every GoodsReUtils method that uses that constant.
 */
public class GoodsReqUrl {

    /**
     * 推荐商品
     */
    public static final String GET_PRODUCYLIST = HttpConstant.MPYS_API_BASE_URL+"/productSku/getRecommendProductList";

    /**
     * 今日新品列表
     */
    public static final String GET_TODAY_NEW = HttpConstant.MPYS_API_BASE_URL + "/goods/getTodayNewList";

    /**
     * 推荐新品列表
     */
    public static final String RECOMMENT_NEW = HttpConstant.MPYS_API_BASE_URL + "/productSku/getRecommendNewList";

    /**
     * 根据商品ID获取商品详情
     */
    public static final String GET_GOODS_DETAIL_BY_GOODSID = HttpConstant.MPYS_API_BASE_URL + "/productSku/productDetail";


    /**
     * 添加商品到购物车
     */
    public static final String ADD_GOODS_TO_SHOPPING_CART = HttpConstant.MPYS_API_BASE_URL + "/userCartItem/insert";


    /**
     * 通过用户id获取购物车内容
     */
    public static final String GET_SHOPPING_CART_BY_USER_ID = HttpConstant.MPYS_API_BASE_URL + "/userCartItem/list";


    /**
     * 获取购物车商品数量
     */
    public static final String SHOPPING_CART_NUMBER = HttpConstant.MPYS_API_BASE_URL + "/userCartItem/getCountByUser";


    /**
     * 更新购物车商品（加减数量）
     */
    public static final String ADD_GOODS_NUMBER = HttpConstant.MPYS_API_BASE_URL + "/userCartItem/update";


    /**
     * 通过用户id批量删除购物车商品
     */

    public static final String EDIT_SHOPPING_CART_BY_USER_ID = HttpConstant.MPYS_API_BASE_URL + "/userCartItem/delete";


    /**
     * 根据商品类型id和排序规则获取列表
     */
    public static final String GET_GOODS_LIST_BY_TYPE_ID_AND_ORDER_RULE = HttpConstant.MPYS_API_BASE_URL + "/productSku/search";

    /**
     * 广告图片获取商品
     */
    public static final String GET_BANNER_PRODUCT = HttpConstant.MPYS_API_BASE_URL + "/bannerInfo/searchBannerProduct";


    /**
     * 获取系统常量
     */
    public static final String GET_SYS_INFO = HttpConstant.MPYS_API_BASE_URL + "/system/getSysInfoForJson";

    /**
     * 获得首页bannel图
     */
    public static final String GET_HOME_BANNER_INFO = HttpConstant.MPYS_API_BASE_URL + "/bannerInfo/getBannerInfo";

    /**
     * 获得品牌列表
     */
    public static final String GET_BRAND_LIST = HttpConstant.MPYS_API_BASE_URL + "/productBrand/getBrandList";

    /**
     * 通过父级id获取下一级
     */
    public static final String GET_CATEGORY_LIST = HttpConstant.MPYS_API_BASE_URL + "/goods/getTreeOrByParentId";

    /**
     * 根据用户ID获取用户收藏列表
     */
    public static final String USERCOLLECT_LIST = HttpConstant.MPYS_API_BASE_URL + "/userCollection/list";



    /**
     * 根据用户ID添加用户收藏列表
     */
    public static final String ADD_USERCOLLECT_LIST= HttpConstant.MPYS_API_BASE_URL + "/userCollection/insert";


    /**
     * 根据用户id批量移除收藏列表
     */
    public static final String DETELE_USERCOLLECT_LIST = HttpConstant.MPYS_API_BASE_URL + "/userCollection/batchRemove";

    /**
     * 获取该商品的收藏状态
     */
    public static final String GET_USERCOLLECT_STATE= HttpConstant.MPYS_API_BASE_URL + "/userCollection/isCollection";


    /**
     *
     *获取质量列表
     */
    public static final String GET_QUALITYLIST = HttpConstant.MPYS_API_BASE_URL + "/quality/getQualityList";

    /**
     *
     *库存接口
     */
    public static final String GET_CHECKPRODUCTSTOCK = HttpConstant.MPYS_API_BASE_URL + "/orderSelf/checkProductStock";

    /**
     *
     *获取所有商品归类
     */
    public static final String GET_GOOD_CLASS = HttpConstant.MPYS_API_BASE_URL + "/goods/getGoodsClass";
    /**
     *
     *根据父级节点获取节点
     */
    public static final String GET_GOOD_CLASS2 = HttpConstant.MPYS_API_BASE_URL + "/goods/getGoodsClassById";

    /**
     * 获取筛选属性
     */
    public static final String GOODS_PROPERTY = HttpConstant.MPYS_API_BASE_URL + "/goods/getPropertyValueList";
}
