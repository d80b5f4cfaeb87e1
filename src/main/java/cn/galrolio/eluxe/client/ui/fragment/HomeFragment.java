/*
 * Shows a two-column home grid with a full-width header and banner, and loads its data through a
 * HomeFragPresenter built with this fragment. onCreateView injects the views, then creates the
 * presenter and the adapter that is given it. onActivityCreated, setUserVisibleHint and
 * pull-to-refresh load the banner first while the adapter has none, and otherwise refresh the
 * goods. setBanner, dealRecommentGoods, setRefreshing and setRefreshFail are the public entry
 * points that push loaded data and states into the list. A scroll listener adds up vertical
 * movement and flips MainFragment's static page state and the activity's home button style once
 * the list moves one screen height down.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.ui.fragment.BaseFragment;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.ui.banner.ADInfo;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.home.HomePageAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.BannerPicResult;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.MainBannerBean;
import cn.galrolio.eluxe.client.presenter.homePage.HomeFragPresenter;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements XRecyclerView.OnRefreshLoadListener {

    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Needs the presenter passed in, so it is created only after initView has set presenter.
     */
    private HomePageAdapter adapter;
    private int screenHeight;
    /**
     * Sum of every dy since the list last sat at its top; compared with screenHeight to pick the
     * button state.
     */
    private int totalDy;
    /**
     * Set when a scroll target lies below the last visible child, so onScrollStateChanged runs a
     * second smoothMoveToPosition towards mToPosition.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private HomeFragPresenter presenter;
    /**
     * Set in onActivityCreated and cleared in onDestroyView. setUserVisibleHint can run while no
     * view exists, and this flag keeps it from reaching the adapter and presenter then.
     */
    private boolean hasInit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_home, null);
        ButterKnife.inject(this, view);
        // initView must run first: it creates the presenter that initAdatper hands to the adapter,
        // which would otherwise get null.
        initView();
        initAdatper();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hasInit = true;
        // Only a page that is already visible loads at once; a hidden page waits for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            setRefreshing(true);
            presenter.getBannerInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Missing banner wins over missing goods, so only one request starts; a page that already
        // has both does nothing when shown again.
        if (hasInit && isVisibleToUser && adapter.getBannerSize() == 0) {
            setRefreshing(true);
            presenter.getBannerInfo();
        } else if (hasInit && isVisibleToUser && adapter.getGoodsSize() == 0) {
            setRefreshing(true);
            presenter.refresh();
        }
    }

    private void initView() {
        presenter = new HomeFragPresenter(this);
        // Screen height without the top bar, the scroll distance at which the home button changes
        // style.
        screenHeight = ScreenUtils.getScreenHeightNoTop(getActivity());
        recyclerView.addOnScrollListener(new MyOnScrollListener());
        recyclerView.setOnRefreshLoadListener(this);
        // Load-more stays off until dealRecommentGoods receives a full page.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setFooterNomoreData(R.layout.view_home_nomore);
    }

    private void initAdatper() {
        adapter = new HomePageAdapter(getActivity(), presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // 10dp in pixels, used as the gap between and around the two columns.
        int interval = ScreenUtils.dip2px(getActivity(), 10.0F);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, interval, true);
        decoration.setFromPosition(1);
        recyclerView.addItemDecoration(decoration);
        // Lets header and category rows fill both columns while goods take one each.
        recyclerView.setSpan(2, new MySpanSizeLookup());
    }

    @Override
    public void onLoadMoreListener() {
        presenter.loadMore();
    }

    @Override
    public void onRefreshListener() {
        // A pull fetches the banner if none has arrived yet, otherwise just reloads the goods.
        if (adapter.getBannerSize() == 0) {
            presenter.getBannerInfo();
        } else {
            presenter.refresh();
        }
    }

    public void backToListTop() {
        smoothMoveToPosition(recyclerView, 0);
    }

    /**
     * Three cases; for example, with visible positions 3 to 8, target 0 uses
     * smoothScrollToPosition, target 5 scrolls by the top of child 5 - 3 = 2 so it reaches the
     * top, and target 12 scrolls towards it and flags a second pass.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {

        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            // Guards the child index before reading its top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            // Remembered for the second pass, which runs once the scroll state next changes.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down, so totalDy grows with distance from the top.
            totalDy += dy;
            // 判断页面滚动距离以改变Button的状态
            if (totalDy >= screenHeight && MainFragment.isStateNomal()) {
                MainFragment.setFragmentState(1);
                ((MainActivity) getActivity()).changeHomeRadioBtnStyle(1);
            } else if (totalDy < screenHeight && !MainFragment.isStateNomal()) {
                MainFragment.setFragmentState(0);
                ((MainActivity) getActivity()).changeHomeRadioBtnStyle(0);
            }

            // 刷新后移动距离回缩Y轴为0
            if (!recyclerView.canScrollVertically(-1)) {
                totalDy = 0;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 如果需要滚动
            if (mShouldScroll) {
                // Cleared before the call; smoothMoveToPosition sets it again only if the target
                // is still below the last visible child.
                mShouldScroll = false;
                // 根据位置移动
                smoothMoveToPosition(recyclerView, mToPosition);
            }
        }
    }

    class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            int itemViewType = adapter.getItemViewType(position);
            // 类型 1 和 2 占满整行
            if (itemViewType == HomePageAdapter.VIEW_HEAD || itemViewType == HomePageAdapter.VIEW_CLASSIFY) {
                // 2 is the full span count of the grid layout.
                return 2;
            }
            return 1;
        }
    }

    public void autoRefresh() {
        // The null check lets MainFragment call this before onCreateView has created the
        // presenter.
        if (presenter != null)
            presenter.refresh();
    }

    public void setBanner(BannerPicResult mainBannerPic) {
        // With no data the adapter and the banner row are left unchanged.
        if (mainBannerPic.data != null) {
            List<ADInfo> imgs = new ArrayList<>();
            ADInfo adInfo;
            for (MainBannerBean banner : mainBannerPic.data) {
                adInfo = new ADInfo();
                // The numeric id becomes a String by concatenation.
                adInfo.setId(banner.id + "");
                adInfo.setImg(banner.marketingImg);
                adInfo.setSkip_type(banner.skipType);
                adInfo.skipUrl = banner.skipUrl;
                adInfo.setTitle(banner.marketingTitle);
                imgs.add(adInfo);
            }
            adapter.setBannerInfo(imgs);
            // The banner lives at adapter position 0, so only that row is redrawn.
            recyclerView.notifyItemChanged(0);
        }
    }

    //加载推荐数据
    public void dealRecommentGoods(List<GoodsItemBean> list) {
        // A null list is added as an empty one, so the adapter always gets a list.
        adapter.addItems(list == null ? new ArrayList<>() : list);
        recyclerView.notifyData();
        // A full page is 10 items: 10 enables load-more, while 7 or null disables it.
        boolean hasMore = list != null && list.size() == 10;
        recyclerView.setLoadMoreEnable(hasMore);
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        // Load state is reset as well as the refresh state.
        recyclerView.setLoadState(false);
    }

    public void clear() {
        adapter.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Outstanding presenter requests are cancelled so no result arrives for views being
        // released.
        presenter.cancelRequest();
        // Nulls recyclerView through the generated injector.
        ButterKnife.reset(this);
        hasInit = false;
    }
}
