/*
 * Holds per-environment base hosts for the API and image servers. MPYS_API_BASE_URL and
 * MPYS_IMG_BASE_URL are mutable statics that start at the debug values and can be reassigned at
 * runtime to switch environment. SPREAD_INFO_BASE_URL is the host for promotion-info reporting.
 */
package cn.tornerio.sinter.base.http;

public class HttpConstant {
  //  begin mpys 模块的host配置  ========================================================================================================
   public static final String API_DEV_URL = "http://192.168.112.225/v1/xkte";
    public static final String API_DEBUG_URL = "https://api.appserver.example/v1/xkte";
    public static final String API_RELEASE_URL = "https://api.appserver.example/v1/xkte";

    public static final String IMG_DEV_URL = "http://192.168.7.241";

    public static final String IMG_DEBUG_URL = "https://assets.appserver.example";
    public static final String IMG_RELEASE_URL = "https://assets.appserver.example";
    // end ================================================================================================

    public static String MPYS_API_BASE_URL = API_DEBUG_URL;// 各个模块 API 的应用

    public static String MPYS_IMG_BASE_URL = IMG_DEBUG_URL;// 各个模块 图片 的应用

    public static String SPREAD_INFO_BASE_URL = "https://logs.app-vendor.example";// 推广信息上报的 host

}
