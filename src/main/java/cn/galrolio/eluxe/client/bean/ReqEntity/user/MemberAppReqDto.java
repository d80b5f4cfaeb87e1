package cn.galrolio.eluxe.client.bean.ReqEntity.user;

public class MemberAppReqDto {

    public String smsCode;
    public String phone;
    public  String unionId; // 微信的unionid

    /**
     * Nested device and location record, built separately and assigned directly.
     */
    public MemberLogReqDto memberLogReqDto;

    public int thirdLoginType; // 第三方登录类型 0 没有 1 微信 2 qq 3 微博
    public String thirdOpenId; // 第三方openid



}
