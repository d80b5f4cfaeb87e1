/*
 * Builds and sends the column-section POST requests. Each static method creates an HttpUtils with
 * a ColumnHttpReqUrl address, the caller's callback, a result class and a tag. It then adds the
 * user token and a JSON body as params, calls post() and returns the request object.
 */
package cn.galrolio.eluxe.client.http.column;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.utils.GsonUtil;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.homePage.RecommentGoodDto;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnArticleResult;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnTitleResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Column HTTP请求集合
 */

public class ColumnHttpReUtils {

    /**
     * 通过分类ID查询列表
     */
    public static HttpUtils getListByTypeId(CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(ColumnHttpReqUrl.GET_CONTENT_LIST, callBack, ColumnTitleResult.class, tag);
        Map<String, Object> mMap = new HashMap<>();
        // The body is always {"contentType":1}; the caller has no way to choose another value.
        mMap.put("contentType", 1);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mMap));
        httpUtils.post();
        return httpUtils;
    }

    /**
     * 查询文章列表
     */
    public static HttpUtils getQueryArticleContents(RecommentGoodDto mBeanDto, CallBack callBack, Object tag) {
        // The caller's DTO is serialized exactly as passed; getQueryContents, by contrast, forces
        // contentType first.
        HttpUtils httpUtils = new HttpUtils(ColumnHttpReqUrl.QRTICLE_CONTENTS, callBack, ColumnArticleResult.class, tag);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mBeanDto));
        httpUtils.post();
        return httpUtils;
    }
    /**
     * 查询视频和文章列表
     */
    public static HttpUtils getQueryContents(RecommentGoodDto mBeanDto, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(ColumnHttpReqUrl.VIDEO_CONTENTS, callBack, ColumnArticleResult.class, tag);
        // Sets contentType to 1 on the caller's own DTO before it is serialized, so the object
        // passed in stays changed after this call returns.
        mBeanDto.setContentType(1);
        httpUtils.addParam("token", SinterApplication.getUserToken());
        httpUtils.addParam("json", GsonUtil.GsonString(mBeanDto));
        httpUtils.post();
        return httpUtils;
    }


}
