/*
 * Holds the home-page endpoint address, built by appending a path to the shared API base URL.
 */
package cn.galrolio.eluxe.client.http.homePage;

import cn.tornerio.sinter.base.http.HttpConstant;

public class HomeHttpReqUrl {
    /**
     * 获取屏保图片
     */
    public static final String INSERT_PAGE = HttpConstant.MPYS_API_BASE_URL + "/screen/get";
}
