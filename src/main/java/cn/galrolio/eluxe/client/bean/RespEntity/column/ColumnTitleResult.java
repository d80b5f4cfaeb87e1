package cn.galrolio.eluxe.client.bean.RespEntity.column;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

/**
 * Sample items carry only className and contentType, so id and parentId read as 0.
 */
public class ColumnTitleResult extends HttpResult {

    /**
     * code : 0
     * message : SUCCESS
     * data : [{"className":"奢品","contentType":6},{"className":"珠宝","contentType":6},{"className":"腕表","contentType":6},{"className":"笔","contentType":6},{"className":"箱包","contentType":6}]
     * businessId : null
     * currency : null
     * index : null
     * pageInfo : null
     */


    public List<ColumnTitleItem> data;

}
