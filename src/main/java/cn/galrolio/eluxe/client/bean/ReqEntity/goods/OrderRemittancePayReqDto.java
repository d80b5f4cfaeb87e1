/*
 * Remittance payment request holding the user, user type, business type, order source and order
 * id.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.goods;

public class OrderRemittancePayReqDto {
    public int userId;
    public int userType;
    public int businessTypeCode;
    public int orderSourceType;
    public String orderId;

}
