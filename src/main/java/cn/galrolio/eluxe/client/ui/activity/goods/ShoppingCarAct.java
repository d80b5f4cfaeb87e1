/*
 * Shows the shopping cart as a refreshable, pageable list with a bottom bar for select-all, total
 * price, pay, collect and delete. A ShoppingCartActPre built in initView handles refresh, load
 * more, delete, collect, pay and cancel. The public methods update the list and bottom bar from
 * loaded data and request results. The ShoppingCartNewAdapter reports check changes and per-row
 * collect or delete back through the listener interfaces this class implements. The isEdit flag
 * decides which bottom bar buttons show. A broadcast receiver is registered in onCreate and
 * removed in onDestroy, and it can start a batch delete of the adapter's chosen items.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.ShoppingCartNewAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.presenter.goods.ShoppingCartActPre;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import java.util.List;

public class ShoppingCarAct extends BaseActivity implements View.OnClickListener, XRecyclerView.OnRefreshLoadListener, CompoundButton.OnCheckedChangeListener, ShoppingCartNewAdapter.AddToCollectOnclick, ShoppingCartNewAdapter.AllCheckedListener, ShoppingCartNewAdapter.DelectOrderOnclick {
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.recyclerView)
    public XRecyclerView recyclerView;

    @InjectView(R.id.LLBottom)
    RelativeLayout LLBottom;
    @InjectView(R.id.cbAll)
    CheckBox cbAll;
    @InjectView(R.id.tvCollect)
    TextView tvCollect;
    @InjectView(R.id.tvDelete)
    TextView tvDelete;
    @InjectView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @InjectView(R.id.pvTotalPrice)
    PriceView pvTotalPrice;
    @InjectView(R.id.tvPay)
    TextView tvPay;

    /**
     * True shows total price and pay in the bottom bar, while false shows collect and delete
     * instead. onClick flips it.
     */
    private boolean isEdit = true;
    private ShoppingCartActPre presenter;
    public ShoppingCartNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shopping_cart);
        ButterKnife.inject(this);
        // initView must run first because it creates presenter, which the next calls and every
        // listener use.
        initView();
        setRefreshing(true);
        presenter.refresh();
        initBroadcast();
    }

    private void initView() {
        presenter = new ShoppingCartActPre(this);
        titleView.setRightTextBtn(this, "编辑");
        titleView.setTitleLine(false);
        adapter = new ShoppingCartNewAdapter(this, presenter);
        recyclerView.setAdapter(adapter);
        RecyclerUtils.linearLayoutVertical(this, recyclerView);
        recyclerView.setOnRefreshLoadListener(this);
        cbAll.setOnCheckedChangeListener(this);
        adapter.setAllCheckedListener(this);
        adapter.setAddToCollectListener(this);
        adapter.setDelectOrderOnclick(this);
    }

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstant.REFRESH_SHOPPING_CAR);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onAllChecked(boolean isAllChecked, double total) {
        // The listener is detached while syncing the box. Otherwise setChecked would fire
        // onCheckedChanged and push the state back into the adapter as a select-all or
        // deselect-all.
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
        // Only the select-all box is handled here. It checks or unchecks every row in the adapter,
        // then redraws the list.
        if (buttonView.equals(cbAll)) {
            adapter.setAllChecked(isChecked);
            recyclerView.notifyData();
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is passed to titleView.setRightTextBtn, so this toggles the mode from the
        // title's right button. The bottom bar buttons go to onViewClicked instead.
        isEdit = !isEdit;
        setButtomLayout();
    }

    @OnClick({R.id.tvDelete, R.id.tvCollect, R.id.tvPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                presenter.delete();
                break;
            case R.id.tvCollect:
                presenter.moveToCollect();
                break;
            case R.id.tvPay:
                presenter.toPay();
                break;
            default:
                break;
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

    public void setButtomLayout() {
        // With isEdit true, the first label shows and total, price and pay are visible while
        // collect and delete are gone. With isEdit false it is the reverse, with the second label.
        titleView.setRightTextBtn(isEdit ? "编辑" : "完成");
        tvTotalPrice.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        pvTotalPrice.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tvCollect.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tvPay.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    public void dealData(List<ShoppingCartItem> list) {
        adapter.addItems(list);
        recyclerView.notifyData();
        noData();
        // A page counts as full at exactly 10 items. So 10 returned keeps load more on, while 7 or
        // a null list turns it off.
        boolean hasMore = list != null && list.size() == 10;
        recyclerView.setLoadMoreEnable(hasMore);
    }

    public void noData() {
        // The empty prompt is set in both cases. With no rows, the bottom bar and the title's
        // right button are hidden, so there is nothing to select or edit.
        boolean isNoData = adapter.getItemCount() == 0;
        recyclerView.setEmptyDataPropmt();
        LLBottom.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        titleView.setRightBtnVisibility(isNoData ? false : true);
    }

    public void clear() {
        adapter.clear();
    }

    /*----------------------------收藏商品--------------------------------*/

    @Override
    public void addToCollect(int orderId) {
        presenter.moveToCollect(orderId);
    }

    /*----------------------------删除商品--------------------------------*/

    @Override
    public void delectOrder(int orderId) {
        presenter.deleteSingeOrder(orderId);
    }

    /*----------------------------修改商品数量--------------------------------*/

    public void updateShoppingCarGoods(boolean isSuccess, int quantity) {
        dismissLoadingDialog();
        // The adapter applies the quantity result and returns the row it changed. Only that row is
        // redrawn, then the total is read again from the adapter.
        int position = adapter.updateShoppingCarGoods(isSuccess, quantity);
        recyclerView.notifyItemChanged(position);
        pvTotalPrice.setPrice(adapter.getTotal());
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    /*-------------------------------广播--------------------------*/

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // flag defaults to 0 when the extra is absent, which matches no case. Only flag 2
            // starts the batch delete.
            int flag = intent.getIntExtra("flag", 0);
            if (AppConstant.REFRESH_SHOPPING_CAR.equals(action)) {
                switch (flag) {
                    case 2:
                        batchDeleteGoods();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void batchDeleteGoods() {
        // Deletes whichever ids the adapter returns from getToDeleteSkuIds.
        presenter.deleteOrder(adapter.getToDeleteSkuIds());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled, and the receiver registered in onCreate is removed so it
        // gets no broadcasts after destruction.
        presenter.cancelRequest();
        unregisterReceiver(receiver);
    }
}
