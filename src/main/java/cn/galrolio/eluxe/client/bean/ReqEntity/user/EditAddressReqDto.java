/*
 * Request body for saving a shipping address, filled field by field through setters.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.user;

/**
 * 新增或修改收货地址（字段同 UserAddressBean；id 只在修改时设置，新增时不发送）
 */
public class EditAddressReqDto {
    /**
     * This is an Integer rather than an int so that an unset id stays null and not 0, which marks
     * a new address as opposed to an edit.
     */
    private Integer id;
    private String customerName;
    private String customerPhone;
    private String province;
    private String city;
    private String district;
    private String street;
    private String addressDetail;
    private int defaultAddress;// 1 默认地址

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * defaultAddress is an int and stays 0 if this setter is never called.
     */
    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
