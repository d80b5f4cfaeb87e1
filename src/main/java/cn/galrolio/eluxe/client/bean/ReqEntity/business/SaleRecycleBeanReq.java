/*
 * Request fields for a sale or recycle application: item brand and class, price, contact and
 * receiver bank details. The image list is reached only through getImgs.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.business;

import java.util.ArrayList;
import java.util.List;

public class SaleRecycleBeanReq {

    public double price;
    private List<Imgs> imgs;
    public String address;
    public int leaseDay;
    public String phone;
    public int applyType;
    public int pledgeCycle;
    public String brandName;
    public String className;
    public int userId;
    public String tarBrandName;
    public String tarClassName;

    public String receiverName;
    public String receiverBank;
    public String receiverAccount;

    /**
     * Creates the list on the first call so callers can add images without a null check; later
     * calls return that same list.
     */
    public List<Imgs> getImgs(){
        if (imgs==null){
            imgs = new ArrayList<>();
        }
        return imgs;
    }


}
