package cn.galrolio.eluxe.client.http.column;

import cn.tornerio.sinter.base.http.HttpConstant;

/**
 * Column Http 请求url
 */

public class ColumnHttpReqUrl {
    /***获取顶部列表类型*/
    public static final String GET_CONTENT_LIST = HttpConstant.MPYS_API_BASE_URL + "/contentCategory/getListByTypeId";

    /***获取文章各个列表*/
    public static final String QRTICLE_CONTENTS = HttpConstant.MPYS_API_BASE_URL + "/content/queryArticleContents";

    /***获取文章内容**/
    public static final String QRTICLE_CONTENTS_DETAIL = HttpConstant.MPYS_API_BASE_URL + "/ArticleView/show/";

    /***********获取视频列表***********/
    public static final String VIDEO_CONTENTS = HttpConstant.MPYS_API_BASE_URL + "/content/queryContents";


    /***********获取视频具体信息***********/
    public static final String VIDEO_ARTICLE_DETAIL = HttpConstant.MPYS_API_BASE_URL + "/content/findContentVideo";

}
