/*
 * Response wrapper whose result field holds a list of phone number strings.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.user;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class PhoneNumResult extends HttpResult {
	public List<String> result;
}
