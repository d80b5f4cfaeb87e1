package cn.tornerio.libs.http.xutilsHttp;

/**
 * Both callbacks default to no-ops, so a subclass overrides only the ones it needs.
 */
public abstract class OnResponseListener {
    /**
     * 请求失败回调(网络异常等)
     *
     * @param response 请求失败信息
     */
    public void onRequestFailedCallback(String response) {
    }

    /**
     * 请求成功后的回调
     *
     * @param response 请求成功的信息(后台返回的信息)
     */

    public void onCommonRequestCallback(String response) {

    }
}
