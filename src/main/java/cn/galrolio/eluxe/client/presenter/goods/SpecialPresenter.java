/*
 * Loads the product list for one banner, identified by the activity's id, in pages of 10, clearing
 * the activity's list when page 1 arrives and passing each page's list to the activity.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsListResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.SpecialActivity;

public class SpecialPresenter extends BasePresenter {

    private SpecialActivity activity;

    public SpecialPresenter(SpecialActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        pageNum = 1;
        getNetData();
    }

    public void loadMore() {
        pageNum++;
        getNetData();
    }

    private void getNetData() {
        cancelRequest();
        // The tag is null and onRequested never reads it, since this presenter issues only one
        // kind of request.
        httpUtils = GoodsReUtils.getsearchBannerProduct(activity.id,pageNum,10,this,null);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if (info.isSucceed()) {
            if (pageNum == 1) {
                activity.clear();
            }
            activity.setRefreshing(false);
            GoodsListResult result = (GoodsListResult) info;
            activity.dealData(result.data.list);
        } else {
            // On failure the refresh indicator is marked failed and pageNumReduce is called,
            // whichever page was asked for.
            activity.setRefreshFail();
            activity.showToast(info.getMsg());
            pageNumReduce();
        }
    }
}
