/*
 * Paged order-list query for one user, optionally narrowed to the listed status codes.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.orders;

import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;

import java.util.List;

public class OrderListDto extends BaseEntityReqDto {
    /**
     * Read once when the object is built, so a later login change is not seen; setUserId overrides
     * it.
     */
    private int userId = SinterApplication.getMemberId();
    private List<Integer> orderStatusList; // 订单状态编号（0-待付款、1-待发货、2-已发货 、3-已完成、4-已评价、5-已取消、6-已关闭、7-退货）
    private PageInfo pageInfo;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOrderStatusList(List<Integer> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
