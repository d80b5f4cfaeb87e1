/*
 * Order-creation request body. The caller fills the bought goods and the receiver's address, name
 * and phone through setters, and this class only writes the fields, never reads them.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.orders;

import java.util.List;

/**
 * 创建订单：购买的商品和收货信息
 */
public class CreateOrderDto {
    private List<GoodsItemDto> buyProductDto;// 购买的商品
    private String receiverAddress;// 收货地址
    private String receiverName;// 收货人
    private String receiverPhone;// 收货人电话

    public void setBuyProductDto(List<GoodsItemDto> buyProductDto) {
        this.buyProductDto = buyProductDto;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }
}
