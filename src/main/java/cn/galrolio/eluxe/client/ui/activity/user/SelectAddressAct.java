/*
 * Lists the user's saved addresses in a pull-to-refresh list and lets the user pick one, edit it,
 * delete it or make it the default. init reads the launching intent's extras and wires the
 * adapter, presenter and refresh listener, and onCreate then starts the first load through the
 * presenter. The public methods clear, addItems, removeItem, setDefaultItem, setRefreshing and
 * setRefreshFail change the list, and each adapter change is followed by recyclerView.notifyData.
 * A row's edit action opens UpdateAddressAct, and delete and set-default go to the presenter. A
 * successful return from the add or edit screen reloads the whole list. Picking a row returns it
 * to the caller as the ADDRESS extra unless operationType is 1.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.user.SelectAddressAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.presenter.user.SelectAddressPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 地址管理
 */

public class SelectAddressAct extends BaseActivity implements View.OnClickListener, SelectAddressAdapter.ReceiveAddressListener, XRecyclerView.OnRefreshLoadListener {

    /**
     * Extra key under which selectAddressOk puts the chosen UserAddressBean in the result intent.
     */
    public final static String ADDRESS = "ADDRESS";

    //toolbar
    protected TitleView titleView;

    //recyclerView
    protected XRecyclerView recyclerView;

    //adapter
    private SelectAddressAdapter addressAdapter;

    //operation type, 1 disables returning the selected address
    private int operationType;

    //passed on to the adapter
    private int isFrom;

    /**
     * Request codes that let onActivityResult tell whether the add screen or the edit screen
     * returned; RESULT_OK from either one reloads the list.
     */
    private final int ADD_ADDRESS_REQUEST_CODE = 100;
    private final int REQUEST_CODE_UPDATE_ADDRESS = 1001;

    private SelectAddressPresenter presenter;

    /**
     * Optional title from the "title" extra; when isNull reports it missing, the layout's own
     * title is kept.
     */
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_address);
        init();
        // The first load needs the presenter, which init creates, so init must run before this
        // call.
        presenter.refresh();
    }

    /**
     * init
     */
    protected void init() {
        titleView = (TitleView) findViewById(R.id.titleView);
        title = getIntent().getStringExtra("title");
        // Missing extras default to 0, so by default tapping a row returns it to the caller.
        operationType = getIntent().getIntExtra("operationType", 0);
        isFrom = getIntent().getIntExtra("isFrom", 0);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        if (!isNull(title)) {
            titleView.setTitle(title);
        }
        //linear layout
        RecyclerUtils.linearLayoutVertical(this, recyclerView);
        addressAdapter = new SelectAddressAdapter(this, isFrom);
        recyclerView.setAdapter(addressAdapter);
        titleView.setTitleLine(false);
        presenter = new SelectAddressPresenter(this);
        addressAdapter.setAddressListener(this);
        recyclerView.setOnRefreshLoadListener(this);
        // Shows the refresh indicator at once, so the first load started in onCreate is visible to
        // the user.
        setRefreshing(true);
    }

    public void clear() {
        addressAdapter.clear();
        recyclerView.notifyData();
    }

    @Override
    public void onClick(View v) {
        // Every click routed here opens the add screen, whichever view was clicked; its result
        // comes back under ADD_ADDRESS_REQUEST_CODE.
        Intent intent = new Intent(this, AddAddressAct.class);
        startActivityForResult(intent, ADD_ADDRESS_REQUEST_CODE);
    }

    @Override
    public void onRefreshListener() {
        presenter.refresh();
    }

    /**
     * Load-more does nothing, so the list is filled only by refresh.
     */
    @Override
    public void onLoadMoreListener() {
    }

    @Override
    public void selectAddress(UserAddressBean address) {
        selectAddressOk(address);
    }

    @Override
    public void updateAddress(UserAddressBean address) {
        toUpdateAddress(address);
    }

    @Override
    public void deleteAddress(UserAddressBean address, int position) {
        // Deletion goes through the presenter's confirmation dialog with both the row position and
        // the address id.
        presenter.deleteAddressTipDialog(position, address.id);
    }

    @Override
    public void setDefaultAddress(UserAddressBean address, int position) {
        presenter.setDefaultAddress(address.userId, address.id, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the list untouched; only RESULT_OK from either request
        // code reloads it.
        if (resultCode == RESULT_OK && requestCode == ADD_ADDRESS_REQUEST_CODE) {
            //add done
            presenter.refresh();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_UPDATE_ADDRESS) {
            //update done
            presenter.refresh();
        }
    }

    private void selectAddressOk(UserAddressBean address) {
        // With operationType 1 the screen only manages addresses: tapping a row neither sets a
        // result nor closes the activity.
        if (operationType != 1) {
            Intent intent = new Intent();
            intent.putExtra(ADDRESS, address);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void toUpdateAddress(UserAddressBean address) {
        Intent intent = new Intent(this, UpdateAddressAct.class);
        intent.putExtra(UpdateAddressAct.EXTRA_ADDRESS_ID, address.id);
        intent.putExtra(UpdateAddressAct.EXTRA_NAME, address.customerName);
        intent.putExtra(UpdateAddressAct.EXTRA_PHONE, address.customerPhone);
        intent.putExtra(UpdateAddressAct.EXTRA_PROVINCE, address.province);
        intent.putExtra(UpdateAddressAct.EXTRA_CITY, address.city);
        intent.putExtra(UpdateAddressAct.EXTRA_DISTRICT, address.district);
        intent.putExtra(UpdateAddressAct.EXTRA_STREET, address.street);
        intent.putExtra(UpdateAddressAct.EXTRA_DEFAULT, address.isDefult);
        intent.putExtra(UpdateAddressAct.EXTRA_DETAILED_ADDRESS, address.addressDetail);
        // Coordinates are sent only when both are non-zero; otherwise EXTRA_LATLON is left out and
        // UpdateAddressAct reads a null LatLng.
        if (address.latitude != 0 && address.longitude != 0) {
            intent.putExtra(UpdateAddressAct.EXTRA_LATLON, new LatLng(address.latitude, address.longitude));
        }
        startActivityForResult(intent, REQUEST_CODE_UPDATE_ADDRESS);
    }

    public void removeItem(int position) {
        addressAdapter.removeItem(position);
        recyclerView.notifyData();
    }

    public void setDefaultItem(int position) {
        addressAdapter.setDefaultItem(position);
        recyclerView.notifyData();
    }

    public void addItems(List<UserAddressBean> list) {
        addressAdapter.addItems(list);
        recyclerView.notifyData();
        recyclerView.setEmptyDataPropmt();
    }

    public void setRefreshing(boolean isRefresh) {
        recyclerView.setRefreshing(isRefresh);
    }

    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending request before teardown, so a late reply does not update
        // this destroyed screen.
        presenter.cancelRequest();
        super.onDestroy();
    }


}
