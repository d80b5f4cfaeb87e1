/*
 * One shopping cart entry as returned by the server, plus local edit and delete flags, with a
 * quantity capped by the stock that is free for sale.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.shop;

import cn.tornerio.libs.http.HttpResult;

public class ShoppingCartItem extends HttpResult {
	public int id;
	public String imgPath;
	public String brandName;
	public String className;
	public String qualityName;
	public double salesPrice;
	public int shelfNumber;
	public int quantity;
	public int freezeNumber;
	public boolean isEdit = true;
	public boolean isDeleteChecked;
	public String productSales;
	public int shelfAmount;

	/**
	 * Computes shelfNumber minus freezeNumber on first use and caches it, e.g. 10 on shelf and 3
	 * frozen gives 7; a stored 0 is recomputed on every call.
	 */
	public int getShelfAmount() {
		if (shelfAmount == 0) {
			shelfAmount = shelfNumber - freezeNumber;
		}
		return shelfAmount;
	}

	/**
	 * Caps the requested quantity at the free stock: quantity 9 with 7 free returns 7.
	 */
	public int getNumber() {
		return quantity <= getShelfAmount() ? quantity : getShelfAmount();
	}

	public void setShelfAmount(int shelfAmount) {
		this.shelfAmount = shelfAmount;
	}
}
