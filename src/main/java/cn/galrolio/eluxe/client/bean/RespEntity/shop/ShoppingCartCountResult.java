/*
 * Response wrapper whose data field carries the number of items in the shopping cart.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.shop;

import cn.tornerio.libs.http.HttpResult;

public class ShoppingCartCountResult extends HttpResult {
	public int data;//商品数量
}
