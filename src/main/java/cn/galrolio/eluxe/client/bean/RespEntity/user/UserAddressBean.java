/*
 * Serializable address record sent and received by the address APIs, with the default flag held
 * both as the server's int and a local boolean.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.user;

import java.io.Serializable;

public class UserAddressBean implements Serializable {
	public int id;
	public int userId;
	public String customerName;

	public String customerPhone;
	public String addressDetail;
	public double longitude;
	public double latitude;
	public int defaultAddress;
	public int businessTypeCode;

	public String province;
	public String city;
	public String district;
	public String street;

	/**
	 * Local-only flag, separate from defaultAddress, starting false.
	 */
	public boolean isDefult = false;

}
