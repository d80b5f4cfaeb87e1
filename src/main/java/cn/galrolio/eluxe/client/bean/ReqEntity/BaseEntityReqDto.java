/*
 * Base request that gives every subclass a businessTypeCode of 2.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity;

public class BaseEntityReqDto {

    private Integer businessTypeCode = 2;
}
