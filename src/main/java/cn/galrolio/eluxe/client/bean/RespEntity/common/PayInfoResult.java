/*
 * Response with an order's payment parameters; data holds one nested object per payment channel.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.common;

import cn.tornerio.libs.http.HttpResult;

/**
 * 订单支付参数：支付宝、微信、银联各自所需的数据
 */
public class PayInfoResult extends HttpResult {

    public PayInfoData data;

    public static class PayInfoData {
        public AliPayResDto aliPayResDto;
        public WechatPayResDto wechatPayResDto;
        /**
         * 银联交易流水号
         */
        public String tn;
    }

    public static class AliPayResDto {
        /**
         * 支付宝 SDK 所需的订单字符串
         */
        public String payOrderStr;
    }

    /**
     * The values a WeChat Pay client request is built from, all kept as strings, including the
     * timestamp.
     */
    public static class WechatPayResDto {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
