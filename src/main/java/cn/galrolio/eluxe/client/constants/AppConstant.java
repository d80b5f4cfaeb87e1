/*
 * Shared app constants: intent action strings for the broadcasts that modules send to each other,
 * plus a service phone number and a request value.
 */
package cn.galrolio.eluxe.client.constants;

public class AppConstant {
	public static final String ENTER_HX_IMSERVICE = "cn.tornerio.sinter.client.ENTER_HX_IMSERVICE";
	public static final String EXIT_HX_IMSERVICE = "cn.tornerio.sinter.client.EXIT_HX_IMSERVICE";
	/**
	 * Not final, so this and toShoppingCart below can be reassigned at runtime.
	 */
	public static String serviceTel = "400-000-0000";
	public static int toShoppingCart = 0x12d;
	public static final String REFRESH_SHOPPING_CAR = "cn.galrolio.eluxe.client.REFRESH_SHOPPING_CAR";
	public static final String REFRESH_HOME_ICON = "cn.galrolio.eluxe.client.REFRESH_HOME_ICON";
	public static final String REFRESH_HOME_GOODS = "cn.galrolio.eluxe.client.REFRESH_HOME_GOODS";

	/* 用于模块跳转发送的广播 */
	public static final String APP_INSIDE_SKIP = "cn.galrolio.eluxe.client.APP_INSIDE_SKIP";
	/* Token 失效发送的广播 */
	public static final String TOKEN_INVALID = "cn.galrolio.eluxe.client.TOKEN_INVALID";
	/* 网络状态改变发送的广播 */
	public static final String APP_CHECK_NET = "cn.galrolio.eluxe.client.APP_CHECK_NET";
}
