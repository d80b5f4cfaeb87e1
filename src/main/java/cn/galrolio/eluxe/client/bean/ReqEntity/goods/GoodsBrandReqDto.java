/*
 * Brand lookup request for one category with paging. It inherits businessTypeCode 2, and its
 * fields can only be written through setters.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.goods;

import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;

public class GoodsBrandReqDto extends BaseEntityReqDto {

    /**
     * classId  类目ID
     */
    private Integer classId;
    /**
     * pageInfo  分页信息
     */
    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }
}
