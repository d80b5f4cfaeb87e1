/*
 * Shows one order's details and offers actions that depend on its status. onCreate reads orderId,
 * sets up a list without paging and asks OrderDetailsPresenter for data. dealData stores the
 * result in the public data field, fills the adapter and chooses the bottom buttons through
 * setfootLayout. Button clicks go through onViewClicked either to the presenter or to PayActivity.
 * A successful payment returns operation 4 to the caller and closes the screen.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.orders.OrderDetailAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderDetailBean;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderDetailsResult;
import cn.galrolio.eluxe.client.constants.PayConstant;
import cn.galrolio.eluxe.client.presenter.goods.OrderDetailsPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

public class OrderDetailAct extends BaseActivity implements XRecyclerView.OnRefreshLoadListener {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @InjectView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.LL_bottom)
    LinearLayout LLBottom;
    @InjectView(R.id.tv_LogAct)
    TextView tvLogAct;

    private OrderDetailsPresenter presenter;
    private OrderDetailAdapter adapterOrder;

    /**
     * Null until a successful load that carries data; onViewClicked ignores clicks while it is
     * null.
     */
    public OrderDetailBean data;
    public String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_details);
        ButterKnife.inject(this);

        initView();
        // initView must run first because it creates the presenter and sets up recyclerView.
        setRefreshing(true);
        presenter.getNetData();
    }

    private void initView() {
        orderId = getIntent().getStringExtra("orderId");
        titleView.setTitleLine(false);
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnRefreshLoadListener(this);

        presenter = new OrderDetailsPresenter(this);
        adapterOrder = new OrderDetailAdapter(this);
        RecyclerUtils.linearLayoutVertical(this, recyclerView);
        recyclerView.setAdapter(adapterOrder);
    }

    public void dealData(OrderDetailsResult orderResult) {
        // On failure the previous data and buttons stay. A success with null data stops the
        // spinner but leaves the buttons unchanged.
        if (!orderResult.isSucceed()) {
            recyclerView.setRefreshFail();
        } else {
            setRefreshing(false);
            if (orderResult.data != null) {
                data = orderResult.data;
                adapterOrder.setData(data);
                recyclerView.notifyData();

                setfootLayout();
            }
        }
    }

    private void pay(double sumPrice, String orderId, int payType) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", sumPrice);
        // Request code 1315 lets onActivityResult recognise a finished payment.
        startActivityForResult(intent, 1315);
    }

    // Shows the bottom buttons that fit the current order status
    private void setfootLayout() {
        LLBottom.setVisibility(View.VISIBLE);
        // Pay and logistics show only for the statuses below, so a reload with a new status
        // hides those of the earlier one.
        tvPay.setVisibility(View.GONE);
        tvLogAct.setVisibility(View.GONE);
        // Status 0 offers cancel, and offers pay unless payType is PAY_TYPE_REMITTANCE_.
        if (data.orderStatus == 0) {
            tvCancelOrder.setText("取消订单");
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvPay.setVisibility(data.payType != PayConstant.PAY_TYPE_REMITTANCE_ ? View.VISIBLE : View.GONE);
        } else if (data.orderStatus == 20) {

            // Status 20 hides the whole bottom bar, including the cancel button.
            LLBottom.setVisibility(View.GONE);

        } else if (data.orderStatus == 30) {

            // Status 30 offers logistics and confirm receipt.
            tvLogAct.setVisibility(View.VISIBLE);
            tvCancelOrder.setText("确认收货");
            tvCancelOrder.setVisibility(View.VISIBLE);

        } else if (data.orderStatus == 230) {

            // Status 230 offers logistics and delete.
            tvLogAct.setVisibility(View.VISIBLE);
            tvCancelOrder.setText("删除订单");
            tvCancelOrder.setVisibility(View.VISIBLE);

        } else if (data.orderStatus == 280) {

            tvCancelOrder.setText("删除订单");
            tvCancelOrder.setVisibility(View.VISIBLE);

        } else if (data.orderStatus != 290 && data.orderStatus != 300) {

            // Any status not listed here, and other than 290 and 300, hides cancel too. For
            // example, status 10 leaves the bar visible with all three buttons hidden.
            tvCancelOrder.setVisibility(View.GONE);

        } else {

            // Statuses 290 and 300 reach here and offer delete only.
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvCancelOrder.setText("删除订单");
        }
    }


    @OnClick({R.id.tv_cancel_order, R.id.tv_pay, R.id.tv_LogAct})
    public void onViewClicked(View view) {
        if (data != null) {
            if (view.getId() == R.id.tv_cancel_order) {// 取消订单 / 确认收货 / 删除订单
                // Only the status is passed, not the label shown, so the action taken depends on
                // how the presenter maps data.orderStatus.
                presenter.deal(data.orderStatus);
            } else if (view.getId() == R.id.tv_pay) {// 支付
                // The amount charged is data.initialPrice.
                pay(data.initialPrice, orderId, data.payType);
            } else if (view.getId() == R.id.tv_LogAct) {// 物流动态
                presenter.checkLogisticsInfo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK payment closes this screen. MyOrderActivity reads the 4 from the
        // "operation" extra. Any other return leaves the details open.
        if (requestCode == 1315 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("operation", 4);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    public void showServer(View view) {
        presenter.service(view);
    }

    @Override
    public void onRefreshListener() {
        // A pull reloads the same order, and setfootLayout resets the pay and logistics buttons
        // for its current status.
        presenter.getNetData();
    }

    @Override
    public void onLoadMoreListener() {

    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled before the activity is torn down.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
