/*
 * Backs the home fragment by turning taps on the home entry points into activity launches, and by
 * loading the banner and the recommended-products list. getBannerInfo sends tag 1, and its reply,
 * successful or not, starts refresh, which requests page 1 of the recommendations with tag 3. A
 * single call therefore fills both the banner and the list. onRequested dispatches replies by tag,
 * and every failure other than a banner reply is reported through the fragment.
 */
package cn.galrolio.eluxe.client.presenter.homePage;

import android.content.Intent;
import android.view.View;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.homePage.RecommentGoodDto;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.BannerPicResult;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.RecommentGoodsResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.business.LeafletActivity;
import cn.galrolio.eluxe.client.ui.activity.column.ColumnActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.BrandActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodSearchAct;
import cn.galrolio.eluxe.client.ui.activity.goods.PopularActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.TodayNewGoodsAct;
import cn.galrolio.eluxe.client.ui.activity.shop.OfflineStoreListActivity;
import cn.galrolio.eluxe.client.ui.fragment.HomeFragment;

public class HomeFragPresenter extends BasePresenter {

    private HomeFragment fragment;
    /**
     * Reused by every click; each case overwrites it before starting the activity.
     */
    private Intent intent;

    public HomeFragPresenter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ids not listed fall through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LL_brand:
                intent = new Intent(fragment.getActivity(), BrandActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.LL_Column:
                intent = new Intent(fragment.getActivity(), ColumnActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.LL_Evaluation:
                intent = new Intent(fragment.getActivity(), LeafletActivity.class);
                intent.putExtra("applyType", 3);
                fragment.startActivity(intent);
                break;
            case R.id.LL_Stores:
                intent = new Intent(fragment.getActivity(), OfflineStoreListActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.iv_week_new:
                intent = new Intent(fragment.getActivity(), TodayNewGoodsAct.class);
                // Both list screens receive the same titleName and activityType extras; "today's
                // new" gets type 2 and the popularity ranking below gets type 1.
                intent.putExtra("titleName", "今日上新");
                intent.putExtra("activityType", 2);
                fragment.startActivity(intent);
                break;
            case R.id.iv_hot_sell:
                intent = new Intent(fragment.getActivity(), GoodSearchAct.class);
                intent.putExtra("titleName", "人气排行");
                intent.putExtra("activityType", 1);
                fragment.startActivity(intent);
                break;
            case R.id.tv_more:
                intent = new Intent(fragment.getActivity(), PopularActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }

    public void getBannerInfo() {
        cancelRequest();
        httpUtils = GoodsReUtils.getBannerInfo(this, 1);
    }

    public void refresh() {
        getRecommendProductList(1);
    }

    public void loadMore() {
        getRecommendProductList(pageNum + 1);
    }

    /**
     * The parameter is stored in the field before sending, so the reply handler's page-1 check
     * matches the page requested; loadMore after page 1 requests page 2.
     */
    private void getRecommendProductList(int pageNum) {
        cancelRequest();
        this.pageNum = pageNum;
        RecommentGoodDto dto = new RecommentGoodDto();
        dto.setPageInfo(new PageInfo(pageNum, 10));
        httpUtils = GoodsReUtils.getRecommendProductList(dto, this, 3);
    }


    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if ((int) tag == 1) {
            if (info.isSucceed()) {
                BannerPicResult mainBannerPic = (BannerPicResult) info;
                fragment.setBanner(mainBannerPic);
            }
            // Runs even when the banner request failed, so the recommendation list still loads.
            refresh();
        } else if (info.isSucceed() && (int) tag == 3) {
            fragment.setRefreshing(false);
            RecommentGoodsResult result = (RecommentGoodsResult) info;
            // Page 1 clears the fragment's list first; later pages skip the clear.
            if (pageNum == 1) {
                fragment.clear();
            }
            fragment.dealRecommentGoods(result.data);
        } else {
            // Reached by failed tag 3 replies and by any tag other than 1 or 3; tag 1 never gets
            // here, since the first branch takes it whatever the result.
            fragment.showToast(info.getMsg());
            fragment.setRefreshFail();
            pageNumReduce();
        }
    }
}
