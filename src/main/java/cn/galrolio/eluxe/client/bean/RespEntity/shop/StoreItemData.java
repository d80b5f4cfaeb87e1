/*
 * Plain holder for one store's name, address, phone, image and coordinates, with the coordinates
 * kept as strings.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.shop;

public class StoreItemData {
	public int id;
	public String shopName;
	public String address;
	public String phoneOne;
	public String imgPath;
	public String latitude;
	public String longitude;
}
