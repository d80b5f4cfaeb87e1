/*
 * Verification-code request for a mobile number; verifyCodeType starts at 1 unless
 * setVerifyCodeType changes it.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.user;

import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;

public class RegisterCodeReqDto extends BaseEntityReqDto {

    /**
     * Public, yet it also has a setter; either path sets the same field.
     */
    public String mobile;

    private int verifyCodeType = 1;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifyCodeType(int verifyCodeType) {
        this.verifyCodeType = verifyCodeType;
    }
}
