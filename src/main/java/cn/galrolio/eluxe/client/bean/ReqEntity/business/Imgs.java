/*
 * Holds one image path, used as an element of SaleRecycleBeanReq's imgs list.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.business;

public class Imgs {
    public String imgPath;
}
