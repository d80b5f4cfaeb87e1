/*
 * Wraps the goods, cart, collection and category endpoints of GoodsReqUrl as static methods that
 * each fire one request and hand the reply to the caller's CallBack. Every method follows the same
 * order: construct an HttpUtils or SinterHttpUtils with the URL, callback, result class and tag;
 * add params such as the user token from SinterApplication, a JSON body and sometimes a noCache
 * marker; then call post(), or get() in one case. No state is kept between calls. Most methods
 * return the request object so the caller can hold it, while three return void.
 */
package cn.galrolio.eluxe.client.http.goods;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.HttpResult;
import cn.tornerio.libs.utils.GsonUtil;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.OrderProductInfoReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.AddToCollectDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.AddToShoppingCarDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.EditShoppingCarDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.GoodsBrandReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.GoodsSearchReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.homePage.HomeBannerDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.homePage.RecommentGoodDto;
import cn.galrolio.eluxe.client.bean.RespEntity.CommonResult;
import cn.galrolio.eluxe.client.bean.RespEntity.common.QualityListBean;
import cn.galrolio.eluxe.client.bean.RespEntity.common.SysInfoResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CategoryResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CollectBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsDetailsResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsListResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsPropertyResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsTodayNewResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.InventoryBean;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.BannerPicResult;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.RecommentGoodsResult;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartCountResult;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartResult;
import cn.galrolio.eluxe.client.http.SinterHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods differ in which params they add. Most cart and collection calls add noCache and use
 * SinterHttpUtils. The brand list, category and class lookups add no token at all.
 */
public class GoodsReUtils {

    /**
     * 获取首页bannel图
     */
    public static HttpUtils getBannerInfo(CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.GET_HOME_BANNER_INFO, callBack, BannerPicResult.class, tag);
        // A freshly built HomeBannerDto with no caller input is serialized as the body, so the
        // request carries only that object's initial field values.
        httpUtils.addParam("json", GsonUtil.GsonString(new HomeBannerDto()));
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 获取品牌列表
     */
    public static HttpUtils getBrandListInfo(GoodsBrandReqDto reqDto, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.GET_BRAND_LIST, callBack, BrandListResult.class, tag);
        // No token param is added here, unlike getTodayNewList and recommentNewList.
        httpUtils.addParam("json", GsonUtil.GsonString(reqDto));
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 获取今日新品列表
     */
    public static HttpUtils getTodayNewList(RecommentGoodDto reqDto, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.GET_TODAY_NEW, callBack, GoodsTodayNewResult.class, tag);
        httpUtils.addParam("json", GsonUtil.GsonString(reqDto));
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 推荐新品列表
     */
    public static HttpUtils recommentNewList(RecommentGoodDto reqDto, CallBack callBack, Object tag) {
        // Same request shape as getTodayNewList, with a different URL and RecommentGoodsResult as
        // the result class.
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.RECOMMENT_NEW, callBack, RecommentGoodsResult.class, tag);
        httpUtils.addParam("json", GsonUtil.GsonString(reqDto));
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 通过父级id查下一级的分类
     */
    public static HttpUtils getCategoryInfo(CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.GET_CATEGORY_LIST, callBack, CategoryResult.class, tag);
        // The caller passes no parent id; the body is a newly constructed BaseEntityReqDto, and no
        // token is sent.
        httpUtils.addParam("json", GsonUtil.GsonString(new BaseEntityReqDto()));
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 通过用户id获取购物车内容
     */
    public static HttpUtils getShoppingCartByUserId(int pageNum, int pageNumSize, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.GET_SHOPPING_CART_BY_USER_ID, callBack, ShoppingCartResult.class, tag);
        // Paging comes only from pageNum and pageNumSize, wrapped in PageInfo. No user id is sent,
        // so the user is identified only through the token param below.
        RecommentGoodDto mBeanDto = new RecommentGoodDto(new PageInfo(pageNum, pageNumSize));
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mBeanDto));
        // noCache is added with the literal value "noCache", as on the other cart and collection
        // calls in this class.
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 通过用户id批量删除购物车商品
     */
    public static HttpUtils editShoppingCartByUserId(List<Integer> productSkuIds, CallBack callBack, Object tag) {
        // HttpResult from the shared library is the result class here, as in the
        // add-to-collection, remove-collection and add-to-cart calls.
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.EDIT_SHOPPING_CART_BY_USER_ID, callBack, HttpResult.class, tag);
        EditShoppingCarDto mBeanDto = new EditShoppingCarDto();
        // The SKU id list is set as given; an empty list is still posted.
        mBeanDto.setSkuId(productSkuIds);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mBeanDto));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 根据用户ID添加用户收藏列表
     *
     * @param ids 商品ID
     */
    public static HttpUtils AddUserCollection(List<Integer> ids, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.ADD_USERCOLLECT_LIST, callBack, HttpResult.class, tag);
        AddToCollectDto collectDto = new AddToCollectDto(ids);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(collectDto));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 广告图片获取商品
     */
    public static HttpUtils getsearchBannerProduct(int id, int pageNum, int numSize, CallBack callBack, Object tag) {
        // Paging and the banner id share one RecommentGoodDto. For id 7, page 1 and size 10, the
        // body holds id 7 and a PageInfo built from (1, 10).
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.GET_BANNER_PRODUCT, callBack, GoodsListResult.class, tag);
        RecommentGoodDto mBeanDto = new RecommentGoodDto();
        PageInfo mPageInfo = new PageInfo(pageNum, numSize);
        mBeanDto.setPageInfo(mPageInfo);
        mBeanDto.setId(id);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mBeanDto));
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 根据商品ID获取商品详情
     */
    public static HttpUtils getGoodsDetailByGoodsId(int goodsId, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.GET_GOODS_DETAIL_BY_GOODSID, callBack, GoodsDetailsResult.class, tag);
        Map<String, Object> mMap = new HashMap<>();
        // The body is a one-key map; for example, goodsId 42 gives {"id":42}.
        mMap.put("id", goodsId);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mMap));
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 获取购物车商品数量
     */
    public static void getShoppingCartCount(CallBack callBack, Object tag) {
        // Only the token and noCache are sent, with no JSON body. The method returns void, so the
        // caller cannot keep this request.
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.SHOPPING_CART_NUMBER, callBack, ShoppingCartCountResult.class, tag);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();

    }

    /**
     * 获取该商品的收藏状态
     */
    public static void getCollectionSate(int skuid, CallBack callBack, Object tag) {
        // Uses plain HttpUtils, unlike the other collection calls, and returns void. The body is a
        // one-key map such as {"skuId":42}.
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.GET_USERCOLLECT_STATE, callBack, CommonResult.class, tag);
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("skuId", skuid);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mMap));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
    }

    /**
     * 获取系统常量
     *
     * @param infoType 常量分组类型
     */
    public static HttpUtils getSysInfo(int infoType, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.GET_SYS_INFO, callBack, SysInfoResult.class, tag);
        Map<String, Object> mMap = new HashMap<>();
        // For example, infoType 3 sends {"infoType":3}.
        mMap.put("infoType", infoType);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mMap));
        httpUtils.post();
        return httpUtils;
    }

    /**
     *  根据用户id批量移除收藏列表
     *  @param ids 商品ID
     * */
    public static HttpUtils DeteyteUserCollection(List<String> ids, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.DETELE_USERCOLLECT_LIST, callBack, HttpResult.class, tag);
        Map<String, Object> mMap = new HashMap<>();
        // The String ids are serialized as a JSON array of strings under skuId, such as
        // {"skuId":["12","34"]}, whereas AddUserCollection takes Integer ids.
        mMap.put("skuId", ids);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mMap));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 添加商品到购物车
     *
     * @param mInfoReqDtoList 商品
     */
    public static HttpUtils addGoodsToShoppingCart(List<GoodsDetailsResult> mInfoReqDtoList, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.ADD_GOODS_TO_SHOPPING_CART, callBack, HttpResult.class, tag);
        // The list is wrapped in AddToShoppingCarDto, and that wrapper, not the raw list, is what
        // gets serialized into the json param.
        AddToShoppingCarDto mBeanDto = new AddToShoppingCarDto(mInfoReqDtoList);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mBeanDto));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     *获取质量列表
     */
    public static HttpUtils getQualityList(CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.GET_QUALITYLIST, callBack, QualityListBean.class, tag);
        // An empty JSONObject gives the body "{}", so the token is the only caller-specific value
        // sent.
        JSONObject mJSONObject = new JSONObject();
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", mJSONObject.toString());
        httpUtils.post();
        return httpUtils;
    }
    /**
     *库存接口
     */
    public static  void checkProductStock(List<OrderProductInfoReqDto> mOrderProductInfoReqDtoList,CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.GET_CHECKPRODUCTSTOCK, callBack, InventoryBean.class, tag);
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Each item keeps only id and buyNumber. Two items (5, 2) and (8, 1) give
            // {"orderProductInfoReqDto":[{"id":5,"buyNumber":2},{"id":8,"buyNumber":1}]}. An empty
            // list sends an empty array. A null list throws NullPointerException, which the
            // JSONException catch does not handle.
            for (OrderProductInfoReqDto mOrderProductInfoReqDto : mOrderProductInfoReqDtoList) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("id", mOrderProductInfoReqDto.id);
                jsonObject1.put("buyNumber", mOrderProductInfoReqDto.buyNumber);
                jsonArray.put(jsonObject1);
            }
            json.put("orderProductInfoReqDto",jsonArray);
            httpUtils.addParam("token", SinterApplication.getUserToken());
            httpUtils.addParam("json", json.toString());
            httpUtils.addParam("noCache", "noCache");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // post() sits after the try block, so it is reached whether or not a JSONException was
        // caught.
        httpUtils.post();
    }

    /**
     * 根据商品类型id和排序规则获取列表
     */
    public static HttpUtils getGoodsListByTypeIdAndOrderRule(GoodsSearchReqDto mGoodsSearchReqDto, CallBack callBack, Object tag) {
        // The caller's search DTO is serialized unchanged, so every filter and ordering value must
        // already be set on it.
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.GET_GOODS_LIST_BY_TYPE_ID_AND_ORDER_RULE, callBack, GoodsListResult.class, tag);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mGoodsSearchReqDto));
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 根据用户ID获取用户收藏列表
     */
    public static HttpUtils getUserCollection(int pageNum, int pageNumSize, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.USERCOLLECT_LIST, callBack, CollectBean.class, tag);
        RecommentGoodDto mBeanDto = new RecommentGoodDto();
        // Unlike getShoppingCartByUserId, the PageInfo is attached through the setter on an empty
        // RecommentGoodDto rather than through the constructor.
        mBeanDto.setPageInfo(new PageInfo(pageNum, pageNumSize));
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mBeanDto));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }
    /**
     * 获取所有商品归类
     */
    public static HttpUtils getGoodsClass(CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.GET_GOOD_CLASS, callBack,CategoryResult.class, tag);
        // This is the only GET request in the class. No params or token are added, so the request
        // carries nothing but the URL.
        httpUtils.get();
        return httpUtils;
    }
    /**
     * 根据父级节点获取节点
     * @param id 父级节点ID
     */
    public static HttpUtils getGoodsClassById(int id,CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.GET_GOOD_CLASS2, callBack,CategoryResult.class, tag);
        Map<String,Object> map = new HashMap<>();
        // The parent id goes under the key pId; for example, id 3 gives {"pId":3}. No token is
        // sent.
        map.put("pId",id);
        httpUtils.addParam("json", GsonUtil.GsonString(map));
        httpUtils.post();
        return httpUtils;
    }
    /**
     * 获取推荐商品列表
     */
    public static HttpUtils getRecommendProductList(RecommentGoodDto mRecommentGoodDto,CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.GET_PRODUCYLIST, callBack,RecommentGoodsResult.class, tag);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json",GsonUtil.GsonString(mRecommentGoodDto));
        httpUtils.post();
        return httpUtils;
    }
    /**
     * 更新购物车商品
     */
    public static HttpUtils updateUserCartItem(Map<String,Object> params,
                                               CallBack callBack, Object tag) {

        // The caller's map is serialized as is, so its keys and values must already match what the
        // update endpoint expects. RecommentGoodsResult is passed as the result class.
        HttpUtils httpUtils = new SinterHttpUtils(GoodsReqUrl.ADD_GOODS_NUMBER, callBack, RecommentGoodsResult.class, tag);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(params));
        httpUtils.addParam("noCache", "noCache");
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 获取筛选属性
     */
    public static HttpUtils getGoodsProperty(CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(GoodsReqUrl.GOODS_PROPERTY, callBack, GoodsPropertyResult.class, tag);
        // Only the token is sent; there is no json param.
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.post();
        return httpUtils;
    }

}
