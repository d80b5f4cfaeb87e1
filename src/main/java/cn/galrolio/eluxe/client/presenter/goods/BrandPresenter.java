/*
 * Drives a brand list screen: getGoodsClass fetches categories with tag 1, and a successful reply
 * hands them to the activity and then calls refresh, which requests page 1 of brands for the
 * activity's classId with tag 2. refresh and loadMore share getNetData, which records the page in
 * pageNum so that onRequested can tell a first page, which clears the list, from a later one.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.GoodsBrandReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CategoryResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.BrandActivity;

public class BrandPresenter extends BasePresenter {
    private BrandActivity activity;

    public BrandPresenter(BrandActivity activity) {
        this.activity = activity;
    }

    public void getGoodsClass(){
        httpUtils = GoodsReUtils.getGoodsClassById(1, this,1);
    }

    public void refresh(){
        getNetData(1);
    }
    public void loadMore(){
        getNetData(pageNum+1);
    }

    /**
     * Stores the page before sending so the reply handler can compare against it; pages hold 20
     * brands, so loadMore after page 2 asks for page 3 of 20.
     */
    private void getNetData(int pageNum) {
        this.pageNum = pageNum;
        cancelRequest();
        GoodsBrandReqDto reqDto = new GoodsBrandReqDto();
        reqDto.setClassId(activity.classId);
        reqDto.setPageInfo(new PageInfo(pageNum, 20));
        httpUtils = GoodsReUtils.getBrandListInfo(reqDto, this,2);
    }
    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if (info.isSucceed() && (int)tag==1){
            CategoryResult result = (CategoryResult) info;
            activity.dealClassData(result.data);
            refresh();
        } else if (info.isSucceed() && (int)tag==2){

            BrandListResult brandListBean = (BrandListResult) info;
            if (pageNum==1){
                activity.setRefreshing(false);
                activity.clear();
            }
            activity.dealBrandData(brandListBean.data);

        }else {
            // Any failure, including a failed category request, ends the refresh indicator, shows
            // the server message and calls pageNumReduce.
            activity.setRefreshFail();
            activity.showToast(info.getMsg());
            pageNumReduce();
        }
    }
}
