/*
 * HttpResult response listing products under stockInsufficientProductList, each given by id and
 * salesNumber.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class InventoryBean extends HttpResult {
    public Data data;

    /**
     * Data and StockInsufficientProductList are inner, non-static classes, so each instance needs
     * an enclosing InventoryBean.
     */
    public class Data {
        public List<StockInsufficientProductList> stockInsufficientProductList;
    }

    public class StockInsufficientProductList {
        public int id;
        public int salesNumber;
    }
}
