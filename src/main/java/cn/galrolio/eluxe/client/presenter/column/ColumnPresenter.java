/*
 * Feeds ColumnActivity with column titles and a paged list, which holds either recommended goods
 * or article contents depending on dataType. getListByTypeId fetches the titles, while refresh and
 * loadMore set pageNum through getDataList, which picks the request. Each request carries an
 * integer tag: 1 for titles, 2 for articles, 4 for goods. onRequested switches on that tag. A
 * failed reply of any kind marks the refresh as failed, shows the message and steps pageNum back.
 */
package cn.galrolio.eluxe.client.presenter.column;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.homePage.RecommentGoodDto;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnArticleResult;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnTitleResult;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.RecommentGoodsResult;
import cn.galrolio.eluxe.client.http.column.ColumnHttpReUtils;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.column.ColumnActivity;

public class ColumnPresenter extends BasePresenter {

    /**
     * 1 selects recommended goods; 0 and every other value select articles.
     */
    private int dataType;
    private ColumnActivity activity;

    /**
     * @param dataType 1:productInfo, otherwise articleInfo
     */
    public ColumnPresenter(ColumnActivity activity, int dataType) {
        this.activity = activity;
        this.dataType = dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void getListByTypeId() {
        cancelRequest();
        activity.setRefreshing(true);
        httpUtils = ColumnHttpReUtils.getListByTypeId(this, 1);
    }

    public void refresh() {
        activity.setRefreshing(true);
        getDataList(1);
    }

    public void loadMore() {
        // For example, at pageNum 2 this requests page 3, and a failure relies on pageNumReduce to
        // go back to 2.
        getDataList(pageNum + 1);
    }

    private void getDataList(int pageNum) {
        cancelRequest();
        // Stored in the field because the request builders and onRequested read pageNum, not the
        // argument.
        this.pageNum = pageNum;
        if (dataType == 1) {
            getRecommendGoodsList();
        } else if (dataType == 0) {
            getQueryArticleContents();
        } else {
            getQueryArticleContents();
        }
    }

    /**
     * 根據目錄編號、分頁信息查詢文章
     */
    private void getQueryArticleContents() {
        // Ten items per page, filtered by the activity's classId.
        RecommentGoodDto recommentGoodDto = new RecommentGoodDto(new PageInfo(pageNum, 10));
        recommentGoodDto.setClassId(activity.classId);
        httpUtils = ColumnHttpReUtils.getQueryArticleContents(recommentGoodDto, this, 2);
    }

    /**
     * 查询视频管理列表
     */
    private void getQueryContents() {
        RecommentGoodDto good = new RecommentGoodDto();
        good.setPageInfo(new PageInfo(pageNum, 10));
        httpUtils = ColumnHttpReUtils.getQueryContents(good, this, 3);
    }

    /**
     * 查询推荐商品
     */
    private void getRecommendGoodsList() {
        RecommentGoodDto recommentGoodDto = new RecommentGoodDto();
        recommentGoodDto.setPageInfo(new PageInfo(pageNum, 10));
        httpUtils = GoodsReUtils.recommentNewList(recommentGoodDto, this, 4);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // The (int) cast unboxes the tag, and each request in this class passes an Integer.
        if (info.isSucceed() && (int) tag == 1) {
            ColumnTitleResult columnTitleResult = (ColumnTitleResult) info;
            activity.dealData(columnTitleResult.data);
        } else if (info.isSucceed() && (int) tag == 2) {
            activity.setRefreshing(false);
            // Page 1 clears the article adapter so the list is replaced, not extended.
            if (pageNum == 1) {
                activity.adapterArticle.clear();
            }
            ColumnArticleResult columnArticleBean = (ColumnArticleResult) info;
            activity.dealArticleData(columnArticleBean.data);
        } else if (info.isSucceed() && (int) tag == 3) {
            ColumnArticleResult columnArticleBean = (ColumnArticleResult) info;
            activity.dealVideoData(columnArticleBean.data);
        } else if (info.isSucceed() && (int) tag == 4) {
            activity.setRefreshing(false);
            if (pageNum == 1) {
                activity.clearData();
            }
            RecommentGoodsResult recommentNewDTO = (RecommentGoodsResult) info;
            activity.dealRecommentGoods(recommentNewDTO.data);
        } else {
            // Every failed reply lands here, including the title list, so a title failure also
            // steps pageNum back; at page 1 this has no effect.
            activity.setRefreshFail();
            activity.showToast(info.getMsg());
            pageNumReduce();
        }
    }

}
