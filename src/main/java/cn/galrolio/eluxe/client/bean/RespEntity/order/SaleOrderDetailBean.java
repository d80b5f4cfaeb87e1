/*
 * HttpResult response for one sale order, holding its full record in an inner SaleOrderItem.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;

public class SaleOrderDetailBean extends HttpResult {
    public SaleOrderItem data;

    public class SaleOrderItem {
        public String id;
        public String brandName;
        public String className;
        public String phone;
        /**
         * An array of image paths here, while the list response's SaleOrderItem keeps a single
         * String imgPath.
         */
        public String imgPath[];
        public int applyType;
        public int applyStatus;
        public String receiverName;
        public String receiverAccount;
        public String receiverBank;
        public int pledgeCycle;
        public int leaseDay;
        public double price;
        public int userId;
        public String address;
        public String createTime;
    }
}
