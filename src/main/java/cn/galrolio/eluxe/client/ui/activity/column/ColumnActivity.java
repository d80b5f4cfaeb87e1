/*
 * Shows a tabbed column screen whose single refreshable list swaps between a two-column goods grid
 * and a linear article list. onCreate binds the views, creates the presenter and installs the
 * goods grid, then asks the presenter for the tab list. dealData turns the tab items into
 * indicator titles and starts a refresh. Picking a tab records its id and content type, installs
 * the matching adapter and refreshes. The presenter reports back through the public deal, refresh
 * and clear methods. Item taps open goods details or a web page.
 */
package cn.galrolio.eluxe.client.ui.activity.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.http.HttpConstant;
import cn.tornerio.sinter.base.ui.activity.WebViewActivity;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.adapter.column.ColumnArticleAdapter;
import cn.galrolio.eluxe.client.adapter.column.ColumnVideoAdapter;
import cn.galrolio.eluxe.client.adapter.goods.GoodItemAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnArticleResult;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnTitleItem;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.http.column.ColumnHttpReqUrl;
import cn.galrolio.eluxe.client.presenter.column.ColumnPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.customView.MyMagicIndicator;
import cn.galrolio.eluxe.client.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ColumnActivity extends BaseActivity implements MyMagicIndicator.OnTabSelectedListener,
        ColumnVideoAdapter.OnItemClickListener, ColumnArticleAdapter.OnItemClickListener
        , GoodItemAdapter.OnItemClickListener, XRecyclerView.OnRefreshLoadListener, View.OnClickListener {
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @InjectView(R.id.xRecyclerView)
    public XRecyclerView xRecyclerView;

    /**
     * Kept in the same order as the indicator titles, so a tab position indexes this list
     * directly.
     */
    private List<ColumnTitleItem> columnList = new ArrayList<>();
    public ColumnArticleAdapter adapterArticle;
    private GoodItemAdapter goodsAdapter;
    private GridSpacingItemDecoration decoration;
    private ColumnPresenter presenter;
    /**
     * The id of the most recently selected tab, kept in a public field.
     */
    public int classId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_column);
        ButterKnife.inject(this);
        initAdapter();
        // presenter is only assigned in initAdapter, so that call must come before this one.
        presenter.getListByTypeId();
    }

    private void initAdapter() {
        presenter = new ColumnPresenter(this, 1);

        magicIndicator.setOnTabSelectedListener(this);
        xRecyclerView.setOnRefreshLoadListener(this);
        int space = ScreenUtils.dip2px(this, 10.0F);
        // Built once and reused, so setGoodsAdapter and setArticleAdapter can add and remove the
        // same instance.
        decoration = new GridSpacingItemDecoration(2, space, true);
        setGoodsAdapter();
    }

    private void setGoodsAdapter() {
        goodsAdapter = new GoodItemAdapter(this);
        goodsAdapter.setOnItemClickListener(this);
        xRecyclerView.setAdapter(goodsAdapter);
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Removed first, so a goods tab picked while the grid shows does not add the spacing twice.
        xRecyclerView.removeItemDecoration(decoration);
        xRecyclerView.addItemDecoration(decoration);
        xRecyclerView.setSpan(2);
        xRecyclerView.setFooterNomoreData(R.layout.view_home_nomore);
    }

    private void setArticleAdapter() {
        // A new adapter is made on each switch, so earlier article items are not carried over.
        adapterArticle = new ColumnArticleAdapter(this);
        adapterArticle.setOnItemClickListener(this);
        xRecyclerView.setAdapter(adapterArticle);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setFooterNomoreData(R.layout.view_footer_no_more);
        // Drops the grid spacing, which would otherwise pad the single-column list.
        xRecyclerView.removeItemDecoration(decoration);

    }

    private void ToShoppingCart() {
        // A user who is not logged in is sent to login first; onActivityResult then continues to
        // the cart.
        if (!SinterApplication.isUserLogined()) {
            jumToLogin(this);
        } else {
            jumToShopingCart(this);
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, GoodDetailsActivity.class);
        // Only the goods grid reports int positions, so goodsAdapter is the adapter that is
        // showing.
        intent.putExtra("goodsId", goodsAdapter.getGoodsId(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        ToShoppingCart();
    }

    @Override
    public void onRefreshListener() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreListener() {
        presenter.loadMore();
    }

    @Override
    public void onTabSelected(int position) {
        ColumnTitleItem item = columnList.get(position);
        classId = item.id;
        presenter.setDataType(item.contentType);
        // Content type 1 selects the goods grid; every other value falls back to the article list.
        if (item.contentType == 1) {
            setGoodsAdapter();
        } else {
            setArticleAdapter();
        }
        presenter.refresh();
    }

    @Override
    public void onItemClick(ColumnArticleResult.ArticleBean articleBean) {
        Intent mIntent = new Intent(this, WebViewActivity.class);
        // The article id is appended straight to the base URL, while the video URL below sends it
        // as an id query parameter.
        String url = ColumnHttpReqUrl.QRTICLE_CONTENTS_DETAIL + articleBean.id;
        mIntent.putExtra("icon", HttpConstant.MPYS_IMG_BASE_URL + articleBean.coverImgPath);
        mIntent.putExtra("remark", articleBean.remark);
        mIntent.putExtra("URL", url);
        this.startActivity(mIntent);
    }

    @Override
    public void onVideoItemClick(ColumnArticleResult.ArticleBean articleBean) {
        Intent mIntent = new Intent(this, WebViewActivity.class);
        String url = ColumnHttpReqUrl.VIDEO_ARTICLE_DETAIL + "?businessTypeCode=2&id=" + articleBean.id;
        mIntent.putExtra("icon", HttpConstant.MPYS_IMG_BASE_URL + articleBean.coverImgPath);
        mIntent.putExtra("remark", articleBean.remark);
        mIntent.putExtra("URL", url);
        this.startActivity(mIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opens the cart only when the returning screen reports RESULT_OK for the cart request
        // code.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.toShoppingCart) {
                jumToShopingCart(this);
            }
        }
    }

    public void dealData(List<ColumnTitleItem> data) {
        // Inserts into the caller's list, so it must be mutable, and puts a fixed first tab at
        // position 0 so positions line up with columnList.
        data.add(0, new ColumnTitleItem("新品推荐", 1));
        columnList.addAll(data);
        List<String> titles = new ArrayList<>();
        for (ColumnTitleItem item : data) {
            titles.add(item.className);
        }
        magicIndicator.setTitles(titles);
        presenter.refresh();
    }

    public void dealVideoData(List<ColumnArticleResult.ArticleBean> data) {

    }

    public void dealArticleData(List<ColumnArticleResult.ArticleBean> data) {
        adapterArticle.addItems(data);
        // Load more stays on only when a full page of exactly 10 items came back: 10 items enables
        // it, 7 disables it. adapterArticle exists only once an article tab has been selected.
        xRecyclerView.setLoadMoreEnable(data != null && data.size() == 10 ? true : false);
        xRecyclerView.notifyData();
        xRecyclerView.setEmptyDataPropmt();
    }

    public void dealRecommentGoods(List<GoodsItemBean> data) {
        // A null result is treated as an empty page, so nothing is added and load more switches
        // off.
        if (data == null) {
            data = new ArrayList<>();
        }

        goodsAdapter.addItems(data);
        xRecyclerView.setLoadMoreEnable(data != null && data.size() == 10 ? true : false);
        xRecyclerView.notifyData();
    }

    public void setRefreshing(boolean isRefreshing) {
        xRecyclerView.setRefreshing(isRefreshing);
    }

    public void setRefreshFail() {
        xRecyclerView.setRefreshFail();
        xRecyclerView.setLoadState(false);
    }

    /**
     * Clears only the goods adapter; article items are discarded when the next article tab creates
     * a new adapter.
     */
    public void clearData() {
        goodsAdapter.clearData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's request before the activity is torn down, so no reply arrives
        // for destroyed views.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
