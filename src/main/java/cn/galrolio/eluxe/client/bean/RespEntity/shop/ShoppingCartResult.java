/*
 * Response wrapper whose data holds the list of cart items built from ShoppingCartItem.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.shop;

import cn.tornerio.libs.http.HttpResult;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartResult extends HttpResult {
	public ShoppingCarData data;

	public static class ShoppingCarData implements Serializable {
		public List<ShoppingCartItem> cartProductList;
	}
}
