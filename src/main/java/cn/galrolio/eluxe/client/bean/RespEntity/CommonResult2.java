/*
 * Response with a boolean data payload; as a primitive it is false until set.
 */
package cn.galrolio.eluxe.client.bean.RespEntity;

import cn.tornerio.libs.http.HttpResult;

public class CommonResult2 extends HttpResult {
    /**
     * data: true
     */

    public boolean data;
}
