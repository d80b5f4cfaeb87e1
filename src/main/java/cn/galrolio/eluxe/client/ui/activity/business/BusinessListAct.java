/*
 * Shows a paged, pull-to-refresh list of sale orders, titled by the name extra. onCreate wires the
 * list and adapter, shows the spinner and asks the presenter to refresh. Swipe and scroll-end
 * events from the XRecyclerView go to presenter.refresh and presenter.loadMore. Pages come back
 * through dealData, which appends them to the adapter. clear, setRefreshing and setRefreshFail are
 * public hooks for restarting the list or reporting its state.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.business.MyBusinessListAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.order.SaleOrderListBean;
import cn.galrolio.eluxe.client.presenter.business.MyBusinessPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import java.util.List;

public class BusinessListAct extends BaseActivity implements XRecyclerView.OnRefreshLoadListener{

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.recyclerView)
    public XRecyclerView recyclerView;
    private MyBusinessPresenter presenter;
    public MyBusinessListAdapter adapter;
    /**
     * Used both as the screen title and as the adapter's name.
     */
    public String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_business_list);
        ButterKnife.inject(this);

        initView();

        //设置刷新
        setRefreshing(true);
        // presenter exists here because initView created it just before.
        presenter.refresh();
    }

    private void initView() {
        name = getIntent().getStringExtra("name");
        presenter = new MyBusinessPresenter(this);
        titleView.setTitle(name);
        titleView.setTitleLine(false);

        RecyclerUtils.linearLayoutVertical(this,recyclerView);
        adapter = new MyBusinessListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setName(name);
        recyclerView.setOnRefreshLoadListener(this);

    }

    @Override
    public void onRefreshListener() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreListener() {
        presenter.loadMore();
    }

    /**
     * Appends rather than replaces, so starting the list over needs clear first. Load-more stays
     * on only after a full page of 10: a page of 10 enables it, while 7 items or a null list
     * disables it.
     */
    public void dealData(List<SaleOrderListBean.SaleOrderItem> list) {
        adapter.addItems(list);
        recyclerView.notifyData();
        boolean hasMore = list != null && list.size() == 10;
        recyclerView.setLoadMoreEnable(hasMore);
        recyclerView.setEmptyDataPropmt();
    }

    public void setRefreshing(boolean refreshing){
        recyclerView.setRefreshing(refreshing);
    }

    public void setRefreshFail(){
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    /**
     * Scrolls to the top before emptying the adapter.
     */
    public void clear(){
        recyclerView.scrollToPosition(0);
        adapter.clear();
    }

    @Override
    protected void onDestroy() {
        presenter.cancelRequest();
        super.onDestroy();
    }
}
