/*
 * Payload of the today-new goods response: a Tips title and description plus a GoodsItemBean list.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import java.util.List;

public class GoodsTodayNewData {
    public Tips tips;
    public List<GoodsItemBean> list;

    public class Tips {
        public String title;
        public String desc;
    }
}
