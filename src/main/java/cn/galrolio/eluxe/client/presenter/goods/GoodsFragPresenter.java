/*
 * Pages recommended goods for the fragment's classId at 10 per page: refresh starts at page 1 and
 * loadMore asks for the next page. pageNum is stored before each request and read in onRequested,
 * where page 1 clears the fragment's list first.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.GoodsSearchReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsListResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.fragment.GoodsFragment;

public class GoodsFragPresenter extends BasePresenter {

    private GoodsFragment fragment;

    public GoodsFragPresenter(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    public void refresh(){
        getRecommendProductList(1);
    }

    /**
     * 加载更多
     */
    public void loadMore(){
        getRecommendProductList(pageNum+1);
    }

    /**
     * 获取推荐商品
     */
    private void getRecommendProductList(int pageNum) {
        cancelRequest();
        this.pageNum = pageNum;
        GoodsSearchReqDto reqDto = new GoodsSearchReqDto();
        reqDto.setPageInfo(new PageInfo(pageNum, 10));
        reqDto.setClassId(fragment.classId);
        // Tag 3 is sent, but onRequested ignores tags and handles every reply as a goods list.
        httpUtils = GoodsReUtils.getGoodsListByTypeIdAndOrderRule(reqDto, this, 3);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {

        if (info.isSucceed()) {
            if (pageNum==1){
                fragment.clear();
            }
            GoodsListResult goodsListResult= (GoodsListResult) info;
            fragment.dealRecommentGoods(goodsListResult.data.list);
            fragment.setRefreshing(false);
        }else {
            fragment.showToast(info.getMsg());
            fragment.setRefreshFail();
            // A failure shows the message, ends the refresh indicator and calls pageNumReduce.
            pageNumReduce();
        }
    }
}
