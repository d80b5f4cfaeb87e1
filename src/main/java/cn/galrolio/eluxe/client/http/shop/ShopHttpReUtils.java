package cn.galrolio.eluxe.client.http.shop;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.HttpResult;
import cn.tornerio.libs.utils.GsonUtil;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.ShopGoodsListReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.shop.OffLineStoreReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.shop.ShopFeedBackDto;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsListResult;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.StoreResult;
import cn.galrolio.eluxe.client.http.SinterHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ShopHttpReUtils {


    public static HttpUtils getshopInfoList(OffLineStoreReqDto reqDto, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(ShopHttpReqUrl.GET_SHOPINFO_LIST, callBack, StoreResult.class, tag);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(reqDto));
        mHttpUtils.post();
        return mHttpUtils;
    }

    public static void getshopInfoquery(int id, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(ShopHttpReqUrl.GET_SHOPINFO_QUERY, callBack, GoodsListResult.class, tag);
        Map<String, Integer> map = new HashMap<>();
        map.put("id", id);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(map));
        mHttpUtils.post();

    }

    public static HttpUtils getshopGood(ShopGoodsListReqDto reqDto, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(ShopHttpReqUrl.GET_SHOPINFO_GOODS, callBack, GoodsListResult.class, tag);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(reqDto));
        mHttpUtils.post();
        return mHttpUtils;
    }



    public static HttpUtils shopFeedBack(ShopFeedBackDto reqDto, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(ShopHttpReqUrl.SHOP_FEEDBACK, callBack, HttpResult.class, tag);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(reqDto));
        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.post();
        return mHttpUtils;
    }
}
