/*
 * Shows a vertically scrolling list of offline stores. onCreate sets the layout, binds the views,
 * creates the presenter and the adapter, and then asks the presenter to refresh. shopFeedBack
 * forwards to the presenter, while dealData and clear change what the adapter holds. An address
 * picked on another screen comes back through onActivityResult and is handed to the adapter.
 */
package cn.galrolio.eluxe.client.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.shop.OffLineStoreAdapter;
import cn.galrolio.eluxe.client.bean.ReqEntity.shop.ShopFeedBackDto;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.StoreResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.presenter.shop.OfflineStoreListPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.utils.AndroidBug5497Workaround;

/*
 * @desc 线下门店列表
 * 
 */
public class OfflineStoreListActivity extends BaseActivity {

	@InjectView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@InjectView(R.id.titleView)
	TitleView titleView;
	
	private OfflineStoreListPresenter presenter;
	private LinearLayoutManager layoutManager;
	private OffLineStoreAdapter adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_offline_store_list);
		AndroidBug5497Workaround.assistActivity(this);
		// Views must be bound before initView and initAdapter, because both use the injected
		// fields.
		ButterKnife.inject(this);
		initView();
		initAdapter();
		// Runs last, after initView has created the presenter and initAdapter has attached the
		// adapter.
		presenter.refresh();
	}

	private void initView() {
		presenter = new OfflineStoreListPresenter(this);
		titleView.setTitleLine(false);
	}
	
	private void initAdapter(){
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// rcy 往上 滚动
		layoutManager.setStackFromEnd(true);
		adapter = new OffLineStoreAdapter(this);
		adapter.setNeedFooterPage(true);
		recyclerView.setAdapter(adapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 102:// 选择收货地址
			onAddressResult(resultCode, data);
			break;
		default:
			break;
		}
	}
	protected void onAddressResult(int resultCode, Intent data) {
		// A cancelled pick leaves the adapter's address unchanged; data is read only on RESULT_OK.
		if (resultCode != RESULT_OK)
			return;
		UserAddressBean address = (UserAddressBean) data.getSerializableExtra("ADDRESS");
		adapter.setAddressBean(address);
	}
	
	public void shopFeedBack(final ShopFeedBackDto dto){
		presenter.shopFeedBack(dto);
	}
	
	public void dealData(StoreResult.StoreData bean) {
		// Appends to the items already listed rather than replacing them, so clear has to run
		// first when a fresh list is wanted.
		adapter.addItems(bean.list);
		adapter.notifyDataSetChanged();
	}

	public void clear() {
		// Jumps to the top before emptying the adapter, so the list is not left scrolled past its
		// new end.
		recyclerView.scrollToPosition(0);
		adapter.clear();
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the presenter's pending request before the activity is torn down.
		presenter.cancelRequest();
		super.onDestroy();
	}
}
