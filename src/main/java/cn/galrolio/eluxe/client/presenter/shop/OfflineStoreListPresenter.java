/*
 * Loads pages of offline stores and sends shop feedback for OfflineStoreListActivity, with both
 * replies handled in onRequested by integer tag: 1 for the list, 2 for feedback. refresh resets
 * pageNum to 1 and loadMore adds one to it, and each list request asks for that page with a page
 * size of 100. A reply to page 1 clears the activity's list before its data is passed on, so a
 * refresh replaces the list and a later page adds to it.
 */
package cn.galrolio.eluxe.client.presenter.shop;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.shop.OffLineStoreReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.shop.ShopFeedBackDto;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.StoreResult;
import cn.galrolio.eluxe.client.http.shop.ShopHttpReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.shop.OfflineStoreListActivity;

public class OfflineStoreListPresenter extends BasePresenter {
    OfflineStoreListActivity activity;
    public OfflineStoreListPresenter(OfflineStoreListActivity activity){
        this.activity=activity;
    }

    public void refresh(){
        activity.showLoadingDialog();
        pageNum=1;
        getNetData();
    }

    public void loadMore(){
        pageNum++;
        getNetData();
    }

    /**
     * cancelRequest runs before httpUtils is replaced, so list loads and the feedback call share
     * the one httpUtils slot.
     */
    private void getNetData(){
        cancelRequest();
        OffLineStoreReqDto reqDto=new OffLineStoreReqDto();
        reqDto.setPageInfo(new PageInfo(pageNum,100));
        httpUtils= ShopHttpReUtils.getshopInfoList(reqDto,this,1);
    }

    public void shopFeedBack(ShopFeedBackDto dto){
        activity.showLoadingDialog();
        cancelRequest();
        httpUtils= ShopHttpReUtils.shopFeedBack(dto,this,2);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        activity.dismissLoadingDialog();
        // Success cases are checked first. A failed list load shows a toast and calls
        // pageNumReduce, while a failed feedback only shows a toast and leaves the screen open.
        if(info.isSucceed()&&((Integer)tag)==1){
            if(pageNum==1){
                activity.clear();
            }
            StoreResult storeResult= (StoreResult) info;
            activity.dealData(storeResult.data);
        }else if(info.isSucceed()&&((Integer)tag)==2){
            activity.showToast("送信完成，期望能为您提供强而有力的帮助");
            activity.finish();
        }else if(!info.isSucceed()&&((Integer)tag)==1){
            activity.showToast(info.getMsg());
            pageNumReduce();
        }else{
            activity.showToast(info.getMsg());
        }
    }
}
