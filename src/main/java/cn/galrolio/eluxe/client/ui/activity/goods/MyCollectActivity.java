/*
 * Shows the user's collected goods in a pull-to-refresh list, with an edit mode that reveals a
 * bottom bar holding select-all, add-to-cart and delete. onCreate binds the views, initView builds
 * the CollectPresenter and adapter, and the first load starts with the refresh spinner on. The
 * presenter calls back into the public methods dealData, clear, setRefreshing, setRefreshFail and
 * setAllselected. The activity's isEdit field and each item's isEdit and isDeleteChecked flags
 * hold the shared selection state. Toggling edit mode, the select-all box and the bottom buttons
 * all change item flags and then redraw the list.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.MyCollectAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CollectItemBean;
import cn.galrolio.eluxe.client.presenter.goods.CollectPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import java.util.List;

public class MyCollectActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, XRecyclerView.OnRefreshLoadListener {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.recycleView)
    public XRecyclerView recyclerView;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.tvJoinShoppingCart)
    TextView tvJoinShoppingCart;
    @InjectView(R.id.tvDelete)
    TextView tvDelete;
    @InjectView(R.id.RLButtom)
    LinearLayout RLButtom;

    /**
     * Public so the presenter can reach the same items the list shows.
     */
    public MyCollectAdapter adapter;
    /**
     * True while edit mode is on; dealData reads it so later pages join the current mode.
     */
    public boolean isEdit = false;
    public CollectPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_collect);
        ButterKnife.inject(this);
        initView();
        // The spinner is shown before the request so the first load looks like a pull-to-refresh.
        setRefreshing(true);
        presenter.getNetData();
    }

    private void initView() {
        // The presenter must exist before onCreate calls getNetData, so it is built first.
        presenter = new CollectPresenter(this);
        titleView.setTitle("我的收藏");
        titleView.setTitleLine(false);
        // This activity handles the title's right text button in onClick below.
        titleView.setRightTextBtn(this,"编辑");
        adapter = new MyCollectAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshLoadListener(this);
        checkbox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (CollectItemBean collecBean : adapter.getItems()) {
            collecBean.isDeleteChecked = isChecked;
        }
        notifyData();
    }

    @Override
    public void onClick(View v) {
        // Edit mode cannot be entered while the list is empty, but it can always be left.
        if (adapter.getItems().size() == 0 && !isEdit) {
            APP.getInstance().showToast("没有数据");
        } else {
            isEdit = !isEdit;
            changeOnTitleRight(isEdit);
        }
    }

    /**
     * Sets the select-all box without firing onCheckedChanged. Detaching the listener first stops
     * one item's change from rewriting every item's flag.
     */
    public void setAllselected(boolean isAllSelect) {
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(isAllSelect);
        checkbox.setOnCheckedChangeListener(this);
    }

    /**
     * Flags new items for edit mode, appends them and redraws. Paging assumes pages of 10: a list
     * of exactly 10 enables load more, while 9, an empty list or null disables it. In edit mode
     * the bottom bar hides when the adapter is left empty.
     */
    public void dealData(List<CollectItemBean> list) {
        // Runs before addItems so new beans arrive already flagged for the current mode.
        judgeState(list);
        adapter.addItems(list);
        recyclerView.notifyData();
        boolean canLoadMore = list != null && list.size() == 10;
        recyclerView.setLoadMoreEnable(canLoadMore);
        if (isEdit) {
            RLButtom.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
        recyclerView.setEmptyDataPropmt();
    }

    /**
     * Flags each incoming bean only when the screen is in edit mode; otherwise the beans keep
     * their own isEdit value.
     */
    private void judgeState(List<CollectItemBean> list) {
        if (isEdit) {
            for (CollectItemBean itemBean : list) {
                itemBean.isEdit = true;
            }
        }
    }

    /**
     * Switches the title label, every item's isEdit flag and the bottom bar together, then
     * redraws. The parameter is the new edit state, not a checkbox state.
     */
    public void changeOnTitleRight(boolean isChecked) {
        if (isChecked) {
            titleView.setRightTextBtn("完成");
            for (CollectItemBean itemBean : adapter.getItems()) {
                itemBean.isEdit = true;
            }
            RLButtom.setVisibility(View.VISIBLE);
        } else {
            titleView.setRightTextBtn("编辑");
            for (CollectItemBean itemBean : adapter.getItems()) {
                itemBean.isEdit = false;
            }
            RLButtom.setVisibility(View.GONE);
        }
        notifyData();
    }

    @OnClick({R.id.tvJoinShoppingCart, R.id.tvDelete})
    public void onViewClicked(View view) {
        // Both bottom buttons arrive here through the binding, and the view id picks the presenter
        // action.
        switch (view.getId()) {
            case R.id.tvJoinShoppingCart: //加入购物车
                presenter.AddToShoppingCar();
                break;
            case R.id.tvDelete://删除
                presenter.deleteData();
                break;
        }
    }

    /**
     * Scrolls to the top before emptying the adapter, so the next data set is shown from position
     * 0.
     */
    public void clear() {
        recyclerView.scrollToPosition(0);
        adapter.clear();
    }

    @Override
    public void onRefreshListener() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreListener() {
        presenter.loadMore();
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    /**
     * Marks the refresh as failed and also sets the load state to false, resetting both indicators
     * after a failed request.
     */
    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    private void notifyData() {
        recyclerView.notifyData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's request before the superclass teardown runs.
        presenter.cancelRequest();
        super.onDestroy();
    }
    
}
