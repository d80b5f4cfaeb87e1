/*
 * Response wrapper carrying a single UserAddressBean as its data.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.user;

import cn.tornerio.libs.http.HttpResult;

public class DefaultAddressResult extends HttpResult {
	public UserAddressBean data;
}
