// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：订单支付接口。
package cn.galrolio.eluxe.server;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

/**
 * 待付款订单的支付参数（支付宝订单串、微信支付调起参数、银联流水号）和银行汇款信息。
 * 这里只发起支付，订单仍是待付款，直到支付结果另行通知。替身用自己的 RSA 密钥签名和加密，
 * App 里的公钥与它不配对，所以 App 解不开这里加密的收款账号。
 */
final class PayArea {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final StandInServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;

    PayArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    void register() {
        server.memberApi("/orderPay/getOrderPayInfo", this::payInfo);
        server.memberApi("/orderMemberRinsePay/orderRemittancePay", this::remittance);
    }

    /** 会员自己的、未删除的待付款订单 */
    private Model.Order unpaid(Model.Member m, String id) {
        for (Model.Order o : store.data.orders) {
            if (o.memberId == m.id && !o.deleted && o.id.equals(id)) {
                return o.orderStatus == 0 ? o : null;
            }
        }
        return null;
    }

    /** payType 0 支付宝、1 微信，其他为银联；金额为订单金额 */
    private Object payInfo(Request r, Model.Member m) throws UnsupportedEncodingException {
        Model.Order o = unpaid(m, Request.str(r.json(), "orderId"));
        if (o == null) {
            return Reply.fail("订单不存在或不是待付款订单");
        }
        Model.Payee payee = store.data.payee;
        int payType = Request.num(r.json(), "payType", 0);
        LocalDateTime now = LocalDateTime.now();
        if (payType == 0) {
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", payee.alipayAppId);
            p.put("biz_content", Reply.GSON.toJson(Reply.map("out_trade_no", o.id,
                    "total_amount", String.format("%.2f", OrdersArea.amount(o)), "subject", "订单" + o.id,
                    "product_code", "QUICK_MSECURITY_PAY")));
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", now.format(TIME));
            p.put("version", "1.0");
            // The signature comes from a key pair made fresh in the constructor, so it matches no
            // public key Alipay holds for app_id, and Alipay's own check of this order string
            // would fail.
            p.put("sign", sign(join(p, false)));
            return Reply.ok(Reply.map("aliPayResDto", Reply.map("payOrderStr", join(p, true))));
        }
        if (payType == 1) {
            Map<String, String> p = new TreeMap<>();
            p.put("appid", payee.wechatAppId);
            p.put("noncestr", String.format("%032x", new BigInteger(128, random)));
            p.put("package", "Sign=WXPay");
            p.put("partnerid", payee.wechatPartnerId);
            // This prepay id is built from the time and random hex digits. WeChat Pay issues real
            // ones from its unified-order call, so no WeChat order stands behind these parameters.
            p.put("prepayid", "wx" + now.format(STAMP) + String.format("%018x", new BigInteger(72, random)));
            p.put("timestamp", String.valueOf(Store.now()));
            String sign = md5(join(p, false) + "&key=" + payee.wechatKey).toUpperCase();
            return Reply.ok(Reply.map("wechatPayResDto", Reply.map("appId", p.get("appid"),
                    "partnerId", p.get("partnerid"), "prepayId", p.get("prepayid"), "packageValue", p.get("package"),
                    "nonceStr", p.get("noncestr"), "timeStamp", p.get("timestamp"), "sign", sign)));
        }
        // This tn is made from the time and seven random digits rather than fetched from
        // UnionPay's server, so UnionPay has no record of it.
        return Reply.ok(Reply.map("tn", now.format(STAMP) + String.format("%07d", random.nextInt(10000000))));
    }

    /** 改为银行汇款（payType 8），答复收款账户；账号用替身的私钥加密 */
    private Object remittance(Request r, Model.Member m) {
        Model.Order o = unpaid(m, Request.str(r.json(), "orderId"));
        if (o == null) {
            return Reply.fail("订单不存在或不是待付款订单");
        }
        o.payType = 8;
        Model.Payee payee = store.data.payee;
        return Reply.ok(Reply.map("bankName", payee.bankName, "accountName", payee.accountName,
                "accountNo", encrypt(payee.accountNo), "unionpayNo", payee.unionpayNo, "remittanceCode", "HK" + o.id,
                "remark", "汇款时请在附言中填写汇款识别码", "receiverPhone", o.receiverPhone));
    }

    /** 按键排好的 key=value&…，encode 时值经 URL 编码 */
    private static String join(Map<String, String> p, boolean encode) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return sb.toString();
    }

    private String sign(String content) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(keys.getPrivate());
            s.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keys.getPrivate());
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
