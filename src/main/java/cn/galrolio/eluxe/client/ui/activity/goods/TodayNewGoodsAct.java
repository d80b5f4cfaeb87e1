/*
 * Lists the day's new goods in a two-column grid with spacing, where some view types fill a whole
 * row. onCreate creates the TodayNewPresenter, sets up the adapter and grid, then starts a
 * refresh. Refresh and load more go back to the presenter, and dealRecommentGoods appends each
 * loaded page with its tips. Tapping a goods item opens its detail screen. onClick goes to the
 * shopping cart, through login first when no user is logged in, and onActivityResult finishes that
 * path after a successful result.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.adapter.goods.GoodItemAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsTodayNewData;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.presenter.goods.TodayNewPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.utils.GridSpacingItemDecoration;

import java.util.ArrayList;

public class TodayNewGoodsAct extends BaseActivity implements GoodItemAdapter.OnItemClickListener, XRecyclerView.OnRefreshLoadListener, View.OnClickListener {
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @InjectView(R.id.titleView)
    TitleView titleView;

    private GoodItemAdapter adapter;
    private TodayNewPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_good_todaynew);
        ButterKnife.inject(this);
        // initView must come first because it creates presenter, which the refresh below uses.
        initView();
        initAdatper();
        setRefreshing(true);
        presenter.refresh();
    }

    private void initView() {
        presenter = new TodayNewPresenter(this);
        recyclerView.setOnRefreshLoadListener(this);
        // Sets view_home_nomore as the list's footer layout for the no-more-data state.
        recyclerView.setFooterNomoreData(R.layout.view_home_nomore);
    }

    private void initAdatper() {
        adapter = new GoodItemAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        int spanCount = 2;
        // The 10 dp gap is converted to pixels for this screen before it is handed to the
        // decoration.
        int spacing = ScreenUtils.dip2px(this, 10.0F);
        boolean includeEdge = true;
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);

        // The lookup reads view types from adapter, which is already assigned above.
        recyclerView.setSpan(2, new MySpanSizeLookup());
        adapter.setOnItemClickListener(this);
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

    /* 未登录时先登录，否则进入购物车 */
    private void ToShoppingCart() {
        if (!SinterApplication.isUserLogined()) {
            jumToLogin(this);
        } else {
            jumToShopingCart(this);
        }
    }

    /*------------------------------每日新品--------------------------------*/

    // view types 0 and 2 take the full row
    class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            int type = adapter.getItemViewType(position);
            // For example, a position of type 2 spans both columns. Any other type, such as 1,
            // takes one column, so two such cells sit side by side.
            return (type == 0 || type == 2) ? 2 : 1;
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, GoodDetailsActivity.class);
        // The goods id for the tapped position goes to GoodDetailsActivity as the goodsId extra.
        intent.putExtra("goodsId", adapter.getGoodsId(position));
        startActivity(intent);
    }

    // 登录
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code AppConstant.toShoppingCart continues to the
        // cart. Cancelled or other results are ignored.
        if (resultCode == RESULT_OK && requestCode == AppConstant.toShoppingCart) {
            jumToShopingCart(this);
        }
    }


    public void dealRecommentGoods(GoodsTodayNewData data) {
        // The refresh indicator is stopped first, whether or not data arrived.
        setRefreshing(false);
        if (data != null) {
            adapter.setTips(data.tips);
            // A null list is replaced by an empty one, so the tips are still set and no items are
            // added.
            adapter.addItems(data.list != null ? data.list : new ArrayList<>());
            // Load more stays on only for a full page of 10 items. A null list or null data turns
            // it off.
            boolean hasMore = data.list != null && data.list.size() == 10;
            recyclerView.setLoadMoreEnable(hasMore);
        } else {
            recyclerView.setLoadMoreEnable(false);
        }
        // The list is redrawn in every case, including null data.
        recyclerView.notifyData();
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    public void clear() {
        adapter.clearData();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity's own teardown.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
