/*
 * HttpResult response whose data field holds one InsertPageBean.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.homePage;

import cn.tornerio.libs.http.HttpResult;

public class InsertPageResult extends HttpResult {
    public InsertPageBean data;
}
