/*
 * Response wrapper whose data is the user's list of saved addresses.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.user;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class AddressResult extends HttpResult {

	public List<UserAddressBean> data;

}
