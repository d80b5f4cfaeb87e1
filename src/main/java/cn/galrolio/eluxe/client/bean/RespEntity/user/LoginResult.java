/*
 * Response wrapper carrying the logged-in user's UserBean as its data.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.user;

import cn.tornerio.libs.http.HttpResult;

public class LoginResult extends HttpResult {
	public UserBean data;
}
