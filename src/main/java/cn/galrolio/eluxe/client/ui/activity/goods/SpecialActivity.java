/*
 * Shows one goods special as a two-column grid whose first cell spans the full width, under a
 * title taken from the launching intent. onCreate reads the intent extras, builds the
 * SpecialPresenter and SpecialAdapter, then starts a refresh. Pull to refresh and load more go
 * back to the presenter, and dealData appends each loaded page.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.SpecialAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;
import cn.galrolio.eluxe.client.presenter.goods.SpecialPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import java.util.List;

public class SpecialActivity extends BaseActivity implements XRecyclerView.OnRefreshLoadListener {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.recyclerView)
    public XRecyclerView recyclerView;

    public int id; // 商品专场id
    private SpecialAdapter adapter;
    private SpecialPresenter presenter;
    private String bannerImg;
    private String bannerTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_special);
        ButterKnife.inject(this);
        // Runs before initView because the title is set from bannerTitle.
        initGetIntent();
        initView();
        setRefreshing(true);
        presenter.refresh();
    }

    private void initGetIntent() {
        // id is 0 when the extra is missing, and bannerImg and bannerTitle are null in that case.
        id = getIntent().getIntExtra("id", 0);
        bannerImg = getIntent().getStringExtra("bannerImg");
        bannerTitle = getIntent().getStringExtra("bannerTitle");
    }

    private void initView() {
        presenter = new SpecialPresenter(this);
        titleView.setTitle(bannerTitle);
        titleView.setTitleLine(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SpecialAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshLoadListener(this);
        recyclerView.setSpan(2, new MySpanSizeLookup());
    }

    /**
     * Gives position 0 both of the two spans, so it fills a row alone. Positions 1 and 2 then
     * share the next row, and 3 and 4 the one after.
     */
    class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
        @Override
        public int getSpanSize(int position) {
            if (position == 0)
                return 2;
            else
                return 1;
        }
    }

    @Override
    public void onRefreshListener() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreListener() {
        presenter.loadMore();
    }

    public void dealData(List<GoodsItemBean> list) {
        // The banner image is handed to the adapter on every page, not only the first.
        adapter.setTitle(bannerImg);
        adapter.addItems(list);
        recyclerView.notifyData();
        // Load more stays on only when exactly 10 items came back, so a short or null page turns
        // it off.
        boolean hasMore = list != null && list.size() == 10;
        recyclerView.setLoadMoreEnable(hasMore);
        recyclerView.setEmptyDataPropmt();
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    public void clear() {
        adapter.clear();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity's own teardown.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
