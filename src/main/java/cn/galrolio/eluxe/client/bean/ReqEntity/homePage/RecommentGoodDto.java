/*
 * Paged query for recommended goods; pageInfo comes from the one-argument constructor or its
 * setter, and the Integer filters stay null until set.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.homePage;

import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;

public class RecommentGoodDto extends BaseEntityReqDto {
    private PageInfo pageInfo;
    private Integer classId;
    private Integer contentType;
    private Integer id; // 控制器id

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Sets the page in one step; the no-argument constructor leaves pageInfo null.
     */
    public RecommentGoodDto(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public RecommentGoodDto() {
    }
}
