/*
 * Lists the user's orders under tabs, page by page, and dispatches actions on single orders.
 * onCreate reads the starting tab, wires the tab strip, adapter and refresh list, then asks
 * MyOrderPresenter to refresh. The public position and orderId fields and the dealData, clear,
 * setRefreshing and setRefreshFail methods let results flow back in. Adapter callbacks arrive as
 * operation, which picks an action by its button label, and pay, which opens PayActivity. Results
 * from the detail screen (1314) and payment (1315) update the loaded list in place through
 * synOrderDataByStatus instead of reloading it.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.orders.OrderAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderDetailBean;
import cn.galrolio.eluxe.client.presenter.goods.MyOrderPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.ui.customView.NavigationTabStrip;

import java.util.List;

/**
 * Description: 我的订单
 */

public class MyOrderActivity extends BaseActivity implements OrderAdapter.OnPayClickListener, NavigationTabStrip.OnTabStripSelectedIndexListener, OrderAdapter.OnOperationClickListener, XRecyclerView.OnRefreshLoadListener {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.navTabStrip)
    NavigationTabStrip navTabStrip;
    @InjectView(R.id.recyclerView)
    public XRecyclerView recyclerView;

    private MyOrderPresenter presenter;
    private OrderAdapter adapter;

    /**
     * Selected tab index. It is read from the "position" extra at start, changed on tab selection,
     * and decides in synOrderDataByStatus whether the touched item is removed.
     */
    public int position = 0;
    public String orderId;
    /**
     * Reused for both the detail and payment launches.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_order);
        ButterKnife.inject(this);

        initView();
        // initView must run first because both calls use recyclerView and the presenter it
        // creates.
        setRefreshing(true);
        presenter.refresh();
    }

    private void initView() {
        position = getIntent().getIntExtra("position", 0);

        presenter = new MyOrderPresenter(this);
        navTabStrip.setTabIndex(position, true);
        navTabStrip.setOnTabStripSelectedIndexListener(this);
        adapter = new OrderAdapter(this);
        recyclerView.setAdapter(adapter);
        RecyclerUtils.linearLayoutVertical(this, recyclerView);
        adapter.setOnOperationClickListener(this);
        adapter.setOnPayClickListener(this);
        recyclerView.setOnRefreshLoadListener(this);
    }

    /**
     * Items are appended, and clear empties the adapter between tabs. A full page of 10 turns
     * load-more on; 7 items or a null list turn it off. The empty prompt is refreshed after the
     * list is notified.
     */
    public void dealData(List<OrderDetailBean> list) {
        adapter.addItems(list);
        recyclerView.notifyData();
        recyclerView.setLoadMoreEnable(list != null && list.size() == 10);

        recyclerView.setEmptyDataPropmt();
    }

    /**
     * The action is chosen by exact label text: cancel, confirm receipt (which also passes the
     * distribution type and logistics number), delete, or view details. Any other label does
     * nothing.
     */
    private void setListenData(String operate, String orderId, int distributionType, String logisticsNo) {
        if ("取消订单".equals(operate)) {
            presenter.cancel(orderId);
        } else if ("确认收货".equals(operate)) {
            presenter.confirm(orderId, distributionType, logisticsNo);
        } else if ("删除订单".equals(operate)) {
            presenter.delete(orderId);
        } else if ("查看详情".equals(operate)) {
            intent = new Intent(this, OrderDetailAct.class);
            intent.putExtra("orderId", orderId);
            // 1314 identifies the detail screen in onActivityResult.
            startActivityForResult(intent, 1314);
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

    @Override
    public void operation(String operate, String orderid, int distributionType, String logisticsNo) {
        setListenData(operate, orderid, distributionType, logisticsNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the detail screen the operation code comes from the "operation" extra and defaults
        // to 0. From payment, operation 4 is assumed, the same code OrderDetailAct returns after a
        // successful payment.
        if (requestCode == 1314 && resultCode == RESULT_OK) {
            int operation = data.getIntExtra("operation", 0);
            synOrderDataByStatus(operation);
        } else if (requestCode == 1315 && resultCode == RESULT_OK) {
            synOrderDataByStatus(4);
        }
    }

    @Override
    public void pay(double sumPrice, String orderid, int type) {
        // The order id is kept in the public field before PayActivity is launched.
        orderId = orderid;
        intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", sumPrice);
        // 1315 marks the payment launch; RESULT_OK on it is treated as operation 4.
        startActivityForResult(intent, 1315);
    }

    @Override
    public void onStartTabSelected(String title, int index) {
        // position changes before the presenter refreshes, so anything the refresh reads from this
        // field sees the newly chosen tab.
        setRefreshing(true);
        position = index;
        presenter.refresh();
    }

    @Override
    public void onEndTabSelected(String title, int index) {

    }

    /**
     * The adapter first updates the touched order's state. On tab 0 the order is removed only for
     * operation 2, so operation 4 after payment keeps it with its new state. Tabs 1, 2 and any
     * higher index remove it for every operation. The empty prompt is then re-evaluated, for the
     * case where the last order was removed.
     */
    public void synOrderDataByStatus(int operation) {
        adapter.synOrderStateWhenOperateSucess(operation);
        if (position == 0) {
            if (operation == 2) {
                adapter.removeOrderItem();
            }
            recyclerView.notifyData();
        } else if (position == 1) {
            adapter.removeOrderItem();
            recyclerView.notifyData();
        } else if (position == 2) {
            adapter.removeOrderItem();
            recyclerView.notifyData();
        } else {
            adapter.removeOrderItem();
            recyclerView.notifyData();
        }
        recyclerView.setEmptyDataPropmt();
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    /**
     * Besides marking the refresh as failed, this resets the load state to false, which also
     * covers a failed load-more.
     */
    public void setRefreshFail()
    {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    /**
     * Scrolls to the top before clearing, so the next tab's data starts at the top of the list.
     */
    public void clear(){
        recyclerView.scrollToPosition(0);
        adapter.clear();
    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled before the activity is torn down.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
