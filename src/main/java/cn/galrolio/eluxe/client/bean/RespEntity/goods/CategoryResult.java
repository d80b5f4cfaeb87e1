/*
 * HttpResult response whose data field holds the category tree as top-level ClasslyBean nodes.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class CategoryResult extends HttpResult {

    public List<ClasslyBean> data;
}
