/*
 * Payment-type query whose defaults are businessDetailsType 2 and channelType 4.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.goods;

public class PayTypeManageReqDto {



    public int businessDetailsType = 2;

    public int channelType = 4;


}
