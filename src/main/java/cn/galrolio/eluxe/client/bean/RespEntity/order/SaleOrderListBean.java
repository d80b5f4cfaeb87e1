/*
 * HttpResult response for a page of sale orders, pairing the SaleOrderItem list with
 * PaginationInfo inside an inner Data.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;
import cn.galrolio.eluxe.client.bean.RespEntity.common.PaginationInfo;

import java.util.List;

public class SaleOrderListBean extends HttpResult {
    public Data data;

    public class Data {
        public List<SaleOrderItem> list;
        public PaginationInfo paginationInfo;
    }

    /**
     * Shorter than the detail response's SaleOrderItem, with imgPath as one String rather than an
     * array. The two are distinct types despite the shared name.
     */
    public class SaleOrderItem {
        public String id;
        public String brandName;
        public String className;
        public String imgPath;
        public String phone;
        public int applyType;
        public int applyStatus;
        public double price;
        public int userId;
        public String address;
    }
}
