/*
 * Condition-grade list response nested as data.list, each item holding an id, a display name and a
 * remark; the sample below the class shows three grades.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.common;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

// 成色列表 列表Bean

public class QualityListBean extends HttpResult {

    public Data data;

    /**
     * A non-static inner class, like Data, so its instances belong to an outer QualityListBean.
     */
    public class QualityItem {

        public int id;
        public String remark;
        public String qualityName;
    }

    public class Data {

        public List<QualityItem> list;

    }
}

/**
 * code : 0
 * message : SUCCESS
 * data : {"list":[{"id":1008,"remark":"9成新","qualityName":"99新"},{"id":1009,"remark":"8.5成新","qualityName":"95新"},{"id":1010,"remark":"8成新","qualityName":"91新"}]}
 * pageInfo : null
 * businessId : null
 */
