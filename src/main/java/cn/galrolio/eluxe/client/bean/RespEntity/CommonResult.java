/*
 * Response whose data payload is a single string, as in the "1" sample.
 */
package cn.galrolio.eluxe.client.bean.RespEntity;

import cn.tornerio.libs.http.HttpResult;

public class CommonResult extends HttpResult {
    /**
     *   data: "1"
     */

    public String data;
}
