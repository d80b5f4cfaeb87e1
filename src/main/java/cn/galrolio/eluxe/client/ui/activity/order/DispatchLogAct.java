/*
 * Shows an order's logistics tracking log in a pull-to-refresh list. The order id, logistics
 * number and company name come from the intent. The number and company name go to the adapter, and
 * the order id and number go to the request. Each load, first or pulled, turns on the spinner and
 * calls OrdersReUtils.getDispatchLog with this activity as the callback. onRequested then fills
 * the adapter on success, or shows the message and marks the refresh as failed.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.orders.DispatchLogAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.order.DispatchLogResult;
import cn.galrolio.eluxe.client.http.orders.OrdersReUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

public class DispatchLogAct extends BaseActivity implements CallBack, XRecyclerView.OnRefreshLoadListener {

    /**
     * Holds the most recent request; each refresh overwrites it, so onDestroy cancels only the
     * latest one.
     */
    private HttpUtils httpUtils;

    private XRecyclerView recycleView;
    private DispatchLogAdapter adapter;
    private String logisticsNumber;
    private String logisticsCompanyName;
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dispatch_log);

        initIntent();
        // initView must come first because the load sets the refreshing state on recycleView.
        initView();
        getDispatchLogData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        logisticsNumber = intent.getStringExtra("logisticsNumber");
        logisticsCompanyName = intent.getStringExtra("logisticsCompanyName");
    }

    private void initView() {
        recycleView = (XRecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        adapter = new DispatchLogAdapter(this);
        adapter.setLogisticsInfo(logisticsNumber, logisticsCompanyName);
        recycleView.setAdapter(adapter);
        // Paging is off, so onLoadMoreListener is left empty.
        recycleView.setLoadMoreEnable(false);
        recycleView.setOnRefreshLoadListener(this);
    }

    private void getDispatchLogData() {
        recycleView.setRefreshing(true);
        // The tag is null, so onRequested does not look at its tag argument.
        httpUtils = OrdersReUtils.getDispatchLog(orderId, logisticsNumber, this, null);
    }

    @Override
    public void onRefreshListener() {
        getDispatchLogData();
    }

    @Override
    public void onLoadMoreListener() {

    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if (info.isSucceed()) {
            recycleView.setRefreshing(false);
            // The cast relies on a successful response to this request being a DispatchLogResult.
            DispatchLogResult result = (DispatchLogResult) info;
            adapter.setItems(result.data);
            recycleView.notifyData();
        } else {
            showToast(info.getMsg());
            // Both calls clear the pull state after a failure, so the user can pull to retry.
            recycleView.setRefreshFail();
            recycleView.setLoadState(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // httpUtils is set during onCreate by getDispatchLogData, so it is assigned whenever
        // onDestroy follows a normal onCreate.
        httpUtils.cancel();
    }
}
