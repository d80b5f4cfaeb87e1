/*
 * HttpResult response whose data field is a single boolean, false when nothing sets it.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import cn.tornerio.libs.http.HttpResult;

public class CollectStateBean extends HttpResult {
    public boolean data;
}
