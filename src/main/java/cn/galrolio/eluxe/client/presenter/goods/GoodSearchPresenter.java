/*
 * Serves the goods search screen: it pages goods for a GoodsSearchReqDto kept from refresh (tag
 * 1), loads categories (tag 2) and loads the first 9 brands (tag 3). refresh must run before
 * loadMore, since loadMore reuses the stored reqDto and only changes its page. pageNum is set when
 * each goods request is sent and read in onRequested to decide whether to clear the list.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.GoodsBrandReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.GoodsSearchReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CategoryResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsListResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodSearchAct;

public class GoodSearchPresenter extends BasePresenter {

    private GoodSearchAct activity;
    private GoodsSearchReqDto reqDto;

    public GoodSearchPresenter(GoodSearchAct activity) {
        this.activity = activity;
    }

    public void refresh(GoodsSearchReqDto reqDto){
        this.reqDto = reqDto;
        getGoodsListData(1);
    }

    public void loadMore() {
        reqDto.setPageInfo(new PageInfo(pageNum,10));
        getGoodsListData(pageNum+1);
    }

    /**
     * Writes the page into the shared reqDto at 10 per page, so later loadMore calls keep the
     * caller's filters.
     */
    public void getGoodsListData(int pageNum) {
        this.pageNum = pageNum;
        cancelRequest();
        reqDto.setPageInfo(new PageInfo(pageNum,10));
        httpUtils = GoodsReUtils.getGoodsListByTypeIdAndOrderRule(reqDto,this, 1);
    }

    public void getGoodsClass() {
        cancelRequest();
        httpUtils = GoodsReUtils.getGoodsClassById(1, this,2);
    }


    /**
     * Uses a new GoodsBrandReqDto with no class id, page 1 of size 9; the local reqDto hides the
     * field, so the search state is left untouched.
     */
    public void getBrandListInfo(){
        cancelRequest();
        GoodsBrandReqDto reqDto = new GoodsBrandReqDto();
        reqDto.setPageInfo(new PageInfo(1,9));
        httpUtils = GoodsReUtils.getBrandListInfo(reqDto, this,3);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if (info.isSucceed() &&(int)tag == 1) {
            activity.setRefreshing(false);
            if (pageNum == 1) {
                activity.clearData();
            }
            GoodsListResult result = (GoodsListResult) info;
            activity.dealData(result);

        } else if ((int)tag==2){
            CategoryResult categoryBean= (CategoryResult) info;
            if (info.isSucceed()) {
               activity.dealClassData(categoryBean.data);
            }
        } else if (info.isSucceed() &&(int)tag == 3){
            activity.dismissLoadingDialog();
            BrandListResult brandListBean= (BrandListResult) info;
            activity.dealBrandData(brandListBean.data);
        }else if (((int)tag)==1){
            activity.showToast(info.getMsg());
            activity.setRefreshFail();
            pageNumReduce();
        } else {
            activity.showToast(info.getMsg());
            activity.dismissLoadingDialog();
        }
    }


}
