/*
 * Shared constants: a version update type, the key for extended request data, and the response
 * code that marks an expired token.
 */
package cn.tornerio.libs;

public class AppConstant {

	public static final int VERSION_UPDATE_TYPE = 9;
	/**
	 * 扩展请求数据
	 */
	public static final String ReqExtendData = "cn.galrolio.crm.client.extendData";
	/**
	 * token失效 code=3
	 */
	public static final int TOKEN_INVALID_CODE = 3;
}
