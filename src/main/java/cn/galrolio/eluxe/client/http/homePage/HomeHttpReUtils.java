/*
 * Sends a POST request for the screen image to INSERT_PAGE, carrying only the user token, and
 * returns the request handle. The callback and tag are handed straight to SinterHttpUtils, and the
 * expected reply type is InsertPageResult.
 */
package cn.galrolio.eluxe.client.http.homePage;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.InsertPageResult;
import cn.galrolio.eluxe.client.http.SinterHttpUtils;

public class HomeHttpReUtils {

    /**
     * 获取启动页
     *
     * @param callBack
     */
    public static HttpUtils getInsertPage(CallBack callBack, Object tag) {
        HttpUtils httpUtils = new SinterHttpUtils(HomeHttpReqUrl.INSERT_PAGE, callBack, InsertPageResult.class, tag);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.post();
        return httpUtils;
    }
}
