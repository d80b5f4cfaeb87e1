/*
 * One order with receiver, payment, logistics and product fields. The id is a String, and the
 * remittance details and product lines nest as OrderRemittancePayBean and OrderSelfProduct.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import java.util.List;

public class OrderDetailBean {

    public int distributionType;
    public String id;
    public double initialPrice;
    public double logisticsPrice;
    public String receiverName;
    public String receiverPhone;
    public int payType;
    public int orderStatus;
    public String createTime;
    public OrderRemittancePayBean orderRemittancePayResDto;
    public String payTime;
    public String receiverAddress;
    public String logisticsCompanyName;
    public String logisticsNo;
    /**
     * Product lines of the order, null when never set, so check it before iterating.
     */
    public List<OrderSelfProduct> orderSelfProductResDto;
}
