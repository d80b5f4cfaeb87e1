/*
 * Lists promotional banners of marketing type 4 and opens a SpecialActivity for the one tapped.
 * onCreate binds the views, sets up the adapter and starts the banner request, and pull-to-refresh
 * repeats that request. GoodsReUtils reports back to onRequested, which on success clears the
 * adapter and hands the result to dealData for filtering.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.column.PopularActivityAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.BannerPicResult;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.MainBannerBean;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PopularActivity extends BaseActivity implements CallBack, PopularActivityAdapter.OnItemClickListener, XRecyclerView.OnRefreshLoadListener {

    private PopularActivityAdapter adapter;
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_popular);
        ButterKnife.inject(this);
        initView();
        // The first load shows the refresh spinner because it goes through getBannerInfo.
        getBannerInfo();
    }

    private void initView() {
        titleView.setTitleLine(false);
        adapter = new PopularActivityAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnRefreshLoadListener(this);
    }

    public void getBannerInfo() {
        setRefreshing(true);
        // This activity is passed as the callback with a null tag, so the reply arrives in
        // onRequested.
        GoodsReUtils.getBannerInfo(this, null);
    }

    @Override
    public void onRefreshListener() {
        getBannerInfo();
    }

    @Override
    public void onLoadMoreListener() {
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // Success also needs the result to be a BannerPicResult; a successful result of any other
        // type goes to the failure branch and shows its message.
        if (info.isSucceed() && info instanceof BannerPicResult) {
            setRefreshing(false);
            // Old items are dropped only when a good reply arrives, so a failed refresh keeps the
            // current list.
            adapter.clear();
            adapter.notifyDataSetChanged();
            BannerPicResult mainBannerPic = (BannerPicResult) info;
            dealData(mainBannerPic);
        } else {
            showToast(info.getMsg());
            setRefreshFail();
        }
    }

    private void dealData(BannerPicResult mainBannerPic) {
        // A null data list shows the empty prompt directly; an empty or fully filtered list
        // reaches the same prompt after addItems.
        if (mainBannerPic.data == null) {
            recyclerView.setEmptyDataPropmt();
        } else {
            List<MainBannerBean> mlist = new ArrayList<>();
            for (MainBannerBean homeBannerDataBean : mainBannerPic.data) {
                // Only marketing type 4 is kept. For example, banners of types 1, 4, 4 and 2 leave
                // two rows.
                if (homeBannerDataBean.marketingType == 4) {
                    mlist.add(homeBannerDataBean);
                }
            }
            adapter.addItems(mlist);
            recyclerView.notifyData();
            recyclerView.setEmptyDataPropmt();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes the adapter's filtered items, so it matches the row that was
        // tapped.
        MainBannerBean item = adapter.getItems().get(position);
        Intent intent = new Intent(this, SpecialActivity.class);
        // SpecialActivity receives the banner's id, image and title under these three keys.
        intent.putExtra("id", item.id);
        intent.putExtra("bannerImg", item.marketingImg);
        intent.putExtra("bannerTitle", item.marketingTitle);
        startActivity(intent);
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }
    
}
