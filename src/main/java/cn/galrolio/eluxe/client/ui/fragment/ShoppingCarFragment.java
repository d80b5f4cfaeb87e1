/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list with a bottom bar that switches
 * between buy mode (total price and pay) and edit mode (collect and delete). View events go to a
 * ShoppingCartPre presenter, which calls back into the public methods here such as dealData,
 * setRefreshing, setRefreshFail and updateShoppingCarGoods. The adapter reports selection changes
 * through onAllChecked. A refresh runs when the fragment becomes visible after its activity is
 * created, and a broadcast with the refresh action can start a batch delete. The receiver and the
 * injected views live from onCreateView to onDestroyView.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.fragment.BaseFragment;
import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.adapter.goods.ShoppingCartAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.presenter.goods.ShoppingCartPre;
import cn.galrolio.eluxe.client.ui.activity.order.ConfirmOrderAct;

import java.util.List;

public class ShoppingCarFragment extends BaseFragment implements XRecyclerView.OnRefreshLoadListener,
        CompoundButton.OnCheckedChangeListener, ShoppingCartAdapter.AllCheckedListener {
    @InjectView(R.id.cb_title)
    CheckBox cbTitle;
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @InjectView(R.id.cb_all)
    CheckBox cbAll;
    @InjectView(R.id.tv_collect)
    TextView tvCollect;
    @InjectView(R.id.tv_delete)
    TextView tvDelete;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.pv_total_price)
    PriceView pvTotalPrice;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.LL_bottom)
    RelativeLayout LLBottom;

    public ShoppingCartAdapter adapter;
    public ShoppingCartPre presenter;
    /**
     * True between onActivityCreated and onDestroyView. setUserVisibleHint checks it because the
     * hint can arrive while no views exist, and refreshShoppingCar would then dereference null
     * widgets.
     */
    private boolean isViewInitiated;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views must be injected before initView, which uses cbTitle, cbAll and recyclerView at
        // once.
        View view = inflater.inflate(R.layout.fr_shopping_cart, null);
        ButterKnife.inject(this, view);
        initView();
        // Registers on the activity. onDestroyView unregisters the same receiver object, so each
        // created view pairs one registration with one removal.
        initBroadcast();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
    }

    private void initView() {
        presenter = new ShoppingCartPre(this);
        cbTitle.setOnCheckedChangeListener(this);
        cbAll.setOnCheckedChangeListener(this);
        // The presenter is created first because the adapter takes it as a constructor argument.
        adapter = new ShoppingCartAdapter(this, presenter);
        recyclerView.setAdapter(adapter);
        adapter.setAllCheckedListener(this);
        RecyclerUtils.linearLayoutVertical(getActivity(), recyclerView);
        recyclerView.setOnRefreshLoadListener(this);
    }

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstant.REFRESH_SHOPPING_CAR);
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewInitiated) {
            refreshShoppingCar();
        }
    }

    private void refreshShoppingCar() {
        if (SinterApplication.isUserLogined()) {
            // Unchecking both boxes runs onCheckedChanged when their state actually changes. cbAll
            // clears every item's selection and cbTitle returns the bar to buy mode, so a
            // refreshed list starts unselected. Nothing happens at all when no user is logged in.
            setRefreshing(true);
            cbAll.setChecked(false);
            cbTitle.setChecked(false);
            presenter.refresh();
        }
    }

    @Override
    public void onAllChecked(boolean isAllChecked, double total) {
        // The listener is detached while the box is synced to the adapter's state. Otherwise
        // onCheckedChanged would call adapter.setAllChecked and overwrite the item selection that
        // caused this callback, for example clearing every item when only one was unchecked.
        cbAll.setOnCheckedChangeListener(null);
        cbAll.setChecked(isAllChecked);
        cbAll.setOnCheckedChangeListener(this);
        pvTotalPrice.setPrice(total);
    }

    @Override
    public void onAllChecked(double total) {
        pvTotalPrice.setPrice(total);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // cbAll selects or clears every item, while cbTitle only toggles between edit and buy
        // mode.
        if (buttonView.equals(cbAll)) {
            adapter.setAllChecked(isChecked);
            notifyData();
        } else if (buttonView.equals(cbTitle)) {
            changeOnTitleRight(buttonView, isChecked);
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


    /**
     * Checked means edit mode: the title shows the finish label and the bar shows collect and
     * delete. Unchecked restores the edit label and the pay bar.
     */
    protected void changeOnTitleRight(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            button.setText("完成");
            showDelete();
        } else {
            button.setText("编辑");
            showBuy();
        }
    }

    public void notifyData() {
        recyclerView.notifyData();
    }

    public void dealData(List<ShoppingCartItem> list) {
        // addItems adds to the adapter's rows; clear is the separate entry point for emptying it.
        adapter.addItems(list);
        recyclerView.notifyData();
        // a full page of 10 items means more may follow
        boolean hasFullPage = list != null && list.size() == 10;
        // For example, 10 items keep load-more on, while 7 items or a null list turn it off.
        recyclerView.setLoadMoreEnable(hasFullPage);
        noData();
    }

    public void noData() {
        // Reads the adapter's full item count, so it covers every page loaded so far, not just the
        // last list.
        boolean isEmpty = adapter.getItemCount() == 0;
        recyclerView.setEmptyDataPropmt();
        // With an empty cart the bottom bar and the edit toggle are hidden.
        LLBottom.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        cbTitle.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public void showDelete() {
        tvPay.setVisibility(View.GONE);
        pvTotalPrice.setVisibility(View.GONE);
        tvTotalPrice.setVisibility(View.GONE);
        tvCollect.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.VISIBLE);
    }


    public void showBuy() {
        tvPay.setVisibility(View.VISIBLE);
        pvTotalPrice.setVisibility(View.VISIBLE);
        tvTotalPrice.setVisibility(View.VISIBLE);
        tvCollect.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
    }

    public void updateShoppingCarGoods(boolean isSuccess, int quantity) {
        dismissLoadingDialog();
        // The adapter decides which row changed and returns its position. The total is then
        // recomputed from the adapter so it matches the new quantity.
        int position = adapter.updateShoppingCarGoods(isSuccess, quantity);
        recyclerView.notifyItemChanged(position);
        pvTotalPrice.setPrice(adapter.getTotal());
    }

    public void clear() {
        adapter.clear();
    }

    @OnClick({R.id.tv_collect, R.id.tv_delete, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                presenter.moveToCollect();
                break;
            case R.id.tv_delete:
                presenter.delete();
                break;
            case R.id.tv_pay:
                toPay();
                break;
        }
    }

    private void toPay() {
        List<ShoppingCartItem> payGoodList = adapter.getPayItem();
        // A null or empty selection stops checkout with a prompt.
        if (payGoodList == null || payGoodList.size() == 0) {
            showToast("请选择商品");
            return;
        }
        for (ShoppingCartItem item : payGoodList
                ) {
            // A single item with a shelf amount of zero or below blocks the whole checkout, not
            // just that item.
            if (item.getShelfAmount()<=0) {
                String hint = getResources().getString(R.string.good_sold_out);
                showToast(hint);
                return;
            }
        }
        Intent intent = new Intent(getActivity(), ConfirmOrderAct.class);
        // getPayItem is called a second time here instead of reusing payGoodList. Flag 1 goes with
        // the goods to the order screen.
        intent.putExtra("goods", adapter.getPayItem());
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing flag defaults to 0, which matches no case, so only flag 1 starts a batch
            // delete.
            int flag = intent.getIntExtra("flag", 0);
            if (AppConstant.REFRESH_SHOPPING_CAR.equals(action)) {
                switch (flag) {
                    case 1:
                        batchDeleteGoods();
                        break;
                }
            }
        }
    };

    private void batchDeleteGoods() {
        // The adapter supplies the SKU ids to delete and the presenter receives them.
        presenter.deleteOrder(adapter.getToDeleteSkuIds());
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; nothing may touch them again until onCreateView runs.
        ButterKnife.reset(this);
        isViewInitiated = false;
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
