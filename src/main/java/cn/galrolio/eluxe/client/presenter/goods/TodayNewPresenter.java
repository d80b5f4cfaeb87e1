/*
 * Pages the "today's new" product list for TodayNewGoodsAct, 10 items per page, clearing the list
 * when page 1 arrives and handing each reply's data to the activity.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.homePage.RecommentGoodDto;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsTodayNewResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.TodayNewGoodsAct;

public class TodayNewPresenter extends BasePresenter {

    private TodayNewGoodsAct activity;

    public TodayNewPresenter(TodayNewGoodsAct activity) {
        this.activity = activity;
    }

    public void refresh() {
        getTodayNewList(1);
    }

    public void loadMore() {
        getTodayNewList((pageNum + 1));
    }

    /**
     * The parameter shadows the field and is copied into this.pageNum before sending, so
     * onRequested, which reads the field, can tell whether the reply is page 1; loadMore from page
     * 2 asks for page 3.
     */
    private void getTodayNewList(int pageNum) {
        cancelRequest();
        this.pageNum = pageNum;
        RecommentGoodDto reqDto = new RecommentGoodDto();
        reqDto.setPageInfo(new PageInfo(pageNum, 10));
        httpUtils = GoodsReUtils.getTodayNewList(reqDto, this, 3);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // The tag 3 set on the request is not checked, because only one request type exists here.
        if (info.isSucceed()) {
            if (pageNum == 1) {
                activity.clear();
            }
            GoodsTodayNewResult result = (GoodsTodayNewResult) info;
            activity.dealRecommentGoods(result.data);
        } else {
            activity.showToast(info.getMsg());
            activity.setRefreshFail();
            pageNumReduce();
        }
    }
}
