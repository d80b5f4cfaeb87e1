/*
 * Feedback about a store or brand: contact details and request text, each kept as a private string
 * with a getter and a setter.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.shop;

import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;

public class ShopFeedBackDto extends BaseEntityReqDto {

    /**
     * Public with no accessor, unlike the other fields; callers assign it directly, and it
     * defaults to 0.
     */
    public int checkId;  //门店或者品牌id
    private String userName;
    private String demand;
    private String shopAddress;
    private String nickName; //昵称
    private String contact;  //联系方式 手机号
    /**
     * Free-text message; like the other strings it stays null until its setter runs.
     */
    private String message;  //具体要求 留言

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserName() {
        return userName;
    }

    public String getDemand() {
        return demand;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContact() {
        return contact;
    }

    public String getMessage() {
        return message;
    }
}
