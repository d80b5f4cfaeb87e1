/*
 * Shows the cart items chosen for checkout together with a delivery address and a total, and
 * places the order. onCreate reads a flag and the item list from the intent, builds the adapter,
 * fills it and asks ConfirmOrderPre for the user's address list. The public dealAutoAddress,
 * setTotalPrice and dealData methods take the address, total and new order id from outside, and
 * the public adapter, items and orderId fields stay readable. An address can also come back from
 * another screen under ADDRESS_REQUEST_CODE. Once an order id arrives, the screen opens
 * PayActivity and closes itself.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.orders.ConfirmOrderAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.presenter.goods.ConfirmOrderPre;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import java.util.List;

public class ConfirmOrderAct extends BaseActivity {

    /**
     * Request code that an address-picking screen must be started with so that its result reaches
     * onAddressResult.
     */
    public static final int ADDRESS_REQUEST_CODE = 102;

    private ConfirmOrderPre presenter;

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.pvPrice)
    PriceView pvPrice;
    @InjectView(R.id.tvConfirmOrder)
    TextView tvConfirmOrder;

    /**
     * Stays -1 until initGetIntent runs, then defaults to 0 when the extra is absent. Only 1 and 2
     * make dealData send the cart-refresh broadcast.
     */
    private int flag = -1;
    public ConfirmOrderAdapter adapter;
    public List<ShoppingCartItem> items;
    public String payType;
    public String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirm_order);
        ButterKnife.inject(this);

        // Order matters: afterViews fills the adapter that initView creates, and the presenter
        // made in initView must exist before getUserAddressList is called.
        initGetIntent();
        initView();
        afterViews();
        presenter.getUserAddressList();
    }

    private void initGetIntent() {
        flag = getIntent().getIntExtra("flag", 0);
        // onViewClicked reads items.get(0), so the caller must pass a non-empty list under
        // "goods".
        items = (List<ShoppingCartItem>) getIntent().getSerializableExtra("goods");
    }

    private void initView() {
        presenter = new ConfirmOrderPre(this);
        titleView.setTitleLine(false);
        RecyclerUtils.linearLayoutVertical(this, recyclerView);
        adapter = new ConfirmOrderAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    protected void afterViews() {
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null address is ignored, so an address already shown stays in place.
     */
    public void dealAutoAddress(UserAddressBean data) {
        if (data != null) {
            adapter.setAddress(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void dealData(String orderId) {
        // The broadcast carries the same flag value. For example, flag 0 from a missing extra
        // sends nothing.
        if (flag == 1 || flag == 2) {
            sendBroadcast(new Intent(AppConstant.REFRESH_SHOPPING_CAR).putExtra("flag", flag));
        }

        this.orderId = orderId;
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderId", orderId);
        // The payment screen gets the adapter's computed total, not the value shown in pvPrice.
        intent.putExtra("price", adapter.getTotal());
        intent.putExtra("fromNewOrder", true);
        startActivity(intent);
        // Finishing here means going back from payment does not return to the submitted form.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ADDRESS_REQUEST_CODE is handled; results for other request codes are ignored.
        switch (requestCode) {
            case ADDRESS_REQUEST_CODE:
                onAddressResult(resultCode, data);
                break;
        }
    }

    protected void onAddressResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The picked address is read from the "ADDRESS" extra only when the result is
            // RESULT_OK.
            UserAddressBean address = (UserAddressBean) data.getSerializableExtra("ADDRESS");
            adapter.setAddress(address);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tvConfirmOrder)
    public void onViewClicked() {
        // The checks run in order: a missing address first, then stock. Only the first item's
        // shelf amount is checked, so a list whose second item has 0 still reaches createOrder.
        UserAddressBean address = adapter.getAddress();
        if (address == null) {
            showToast("请选择地址");
        } else if (items.get(0).getShelfAmount() == 0) {
            showToast("该商品已售罄");
        } else {
            presenter.createOrder();
        }
    }

    public void setTotalPrice(double total) {
        pvPrice.setPrice(total);
    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled before the activity is torn down.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
