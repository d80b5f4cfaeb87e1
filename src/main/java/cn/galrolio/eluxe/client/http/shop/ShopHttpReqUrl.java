package cn.galrolio.eluxe.client.http.shop;

import cn.tornerio.sinter.base.http.HttpConstant;

public class ShopHttpReqUrl {
    /**
     * 线下门店列表
     */
    public static final String GET_SHOPINFO_LIST = HttpConstant.MPYS_API_BASE_URL + "/shopInfo/list";
    /**
     * 根据门店ID获取商品列表
     */
    public static final String GET_SHOPINFO_GOODS = HttpConstant.MPYS_API_BASE_URL + "/shopInfo/search";
    /**
     * 根据门店id 来获取最新的门店信息
     */
    public static final String GET_SHOPINFO_QUERY = HttpConstant.MPYS_API_BASE_URL + "/shopInfo/query";
    /**
     * 问题反馈接口
     */
    public static final String SHOP_FEEDBACK = HttpConstant.MPYS_API_BASE_URL + "/shopInfo/shopFeedBack";



}
