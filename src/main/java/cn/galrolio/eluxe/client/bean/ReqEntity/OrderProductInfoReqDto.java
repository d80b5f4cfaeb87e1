/*
 * Request entry pairing a product id with the quantity to buy.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity;

public class OrderProductInfoReqDto {

    public int id;

    public int buyNumber;
}
