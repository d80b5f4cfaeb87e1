/*
 * Payment constants: the pay type codes sent as strings, and int request codes for starting
 * payment screens.
 */
package cn.galrolio.eluxe.client.constants;

public class PayConstant {
	public static final int PAY_REQUEST_CODE = 0x64;
	public static final String PAY_TYPE_WEIXIN = "1";
	public static final String PAY_TYPE_ALIPAY_PAY = "0";
	/**
	 * The string code here and the int PAY_TYPE_REMITTANCE_ below are separate values, so use the
	 * type the caller expects.
	 */
	public static final String PAY_TYPE_REMITTANCE = "12";
	public static final String PAY_TYPE_NULL = "1000";
	public static final int PAY_TYPE_REMITTANCE_ = 0x8;
	public static final int PAY_REQUEST_WEIXIN_PAY = 0x65;
	public static final int PAY_REQUEST_UNIOPAY = 0x67;
}
