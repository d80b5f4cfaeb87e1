/*
 * Third-party login request: provider type, open id, device log snapshot and xgToken.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.user;

public class MemberThirdReqDto {
    public int thirdLoginType;
    public String thirdOpenId;
    public MemberLogReqDto memberLogReqDto;
    public String xgToken;

}
