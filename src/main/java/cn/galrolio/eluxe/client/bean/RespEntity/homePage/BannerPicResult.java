/*
 * HttpResult response whose data field holds the banner entries as MainBannerBean items.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.homePage;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

/**
 * banner
 */
public class BannerPicResult extends HttpResult {
    public List<MainBannerBean> data;

}
