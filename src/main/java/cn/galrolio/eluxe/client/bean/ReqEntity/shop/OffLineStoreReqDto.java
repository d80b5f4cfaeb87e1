/*
 * Paged request for offline stores; it carries only the page info, which stays null until
 * setPageInfo is called.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.shop;

import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;

public class OffLineStoreReqDto extends BaseEntityReqDto {

    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }


}
