/*
 * Shows a two-column grid of goods for one category id taken from the fragment arguments, with
 * requests made through GoodsFragPresenter. The first refresh runs once the activity has been
 * created and the page is visible, whichever of the two happens last. Pull-to-refresh and
 * load-more go straight to the presenter, and tapping an item opens the details screen with that
 * item's goods id. Results come back in through the public methods dealRecommentGoods,
 * setRefreshing, setRefreshFail and clear. A scroll listener measures how far the list has moved
 * to switch the home screen between two styles, and backToListTop scrolls back with a possibly
 * two-step smooth move.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.content.Intent;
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
import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.GoodItemAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;
import cn.galrolio.eluxe.client.presenter.goods.GoodsFragPresenter;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 主页我推荐的商品列表
 */
public class GoodsFragment extends BaseFragment
        implements
        GoodItemAdapter.OnItemClickListener,
        XRecyclerView.OnRefreshLoadListener {
    @InjectView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private GoodItemAdapter adapter;
    /**
     * Category id read from the arguments in onCreate.
     */
    public int classId;

    private GoodsFragPresenter presenter;
    /**
     * True between onActivityCreated and onDestroyView; it guards setUserVisibleHint, which can be
     * called before the views and adapter exist.
     */
    private boolean hasInit;
    /**
     * Target position and pending flag for the second step of a smooth scroll that first had to
     * bring an off-screen item into view.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Sum of vertical scroll deltas in pixels since the list was last at its very top.
     */
    private int totalDy;
    private int screenHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; a missing key yields 0.
        classId = getArguments().getInt("classId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_goods, null);
        ButterKnife.inject(this, view);
        initView();
        initAdatper();
        return view;
    }

    private void initView() {
        screenHeight = ScreenUtils.getScreenHeightNoTop(getActivity());
        presenter = new GoodsFragPresenter(this);
        recyclerView.setOnRefreshLoadListener(this);
        recyclerView.setFooterNomoreData(R.layout.view_home_nomore);
        recyclerView.addOnScrollListener(new MyOnScrollListener());
    }

    private void initAdatper() {
        adapter = new GoodItemAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        //自动安排线性布局
        RecyclerUtils.linearLayoutVertical(getActivity(), recyclerView);
        // Replaces the vertical linear manager set just above with a 2-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // 10 dp is converted to pixels for the current density and used as the gap in the 2-column
        // decoration.
        int interval = ScreenUtils.dip2px(getActivity(), 10.0F);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, interval, true);
        recyclerView.addItemDecoration(itemDecoration);
        // Kept equal to the grid's span count of 2.
        recyclerView.setSpan(2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hasInit = true;
        // A page that is already visible refreshes here, because its setUserVisibleHint call may
        // have come while hasInit was still false.
        if (getUserVisibleHint()) {
            setRefreshing(true);
            presenter.refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 用户看到频道且列表为空时刷新
        if (hasInit && isVisibleToUser && adapter.getItemCount() == 0) {
            // This refresh runs only on an empty list, so switching back to a page that already
            // loaded keeps its items and scroll position.
            setRefreshing(true);
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMoreListener() {
        presenter.loadMore();
    }

    @Override
    public void onRefreshListener() {
        presenter.refresh();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), GoodDetailsActivity.class);
        intent.putExtra("goodsId", adapter.getGoodsId(position));
        startActivity(intent);
    }

    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        public MyOnScrollListener() {
            super();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: with screenHeight 1800, scrolls of 1000 and 900 px give totalDy 1900 and
            // switch the state to 1; scrolling back 200 px gives 1700 and switches it back to 0.
            totalDy += dy;
            // Checking isStateNomal first means the state change and the activity call happen only
            // when the threshold is crossed, not on every scroll event.
            if (totalDy >= screenHeight && MainFragment.isStateNomal()) {
                MainFragment.setFragmentState(1);
                ((MainActivity) getActivity()).changeHomeRadioBtnStyle(1);
            } else if (totalDy < screenHeight && !MainFragment.isStateNomal()) {
                MainFragment.setFragmentState(0);
                ((MainActivity) getActivity()).changeHomeRadioBtnStyle(0);
            }
            // When the list can no longer scroll up, totalDy restarts from 0 so accumulated drift
            // does not carry over.
            if (!recyclerView.canScrollVertically(-1)) {
                totalDy = 0;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The pending flag is consumed on the next scroll state change, which re-runs the move
            // against the list's new visible range.
            if (mShouldScroll) {
                mShouldScroll = false;
                smoothMoveToPosition(recyclerView, mToPosition);
            }
        }
    }

    /**
     * Scrolls toward position using the visible range: above it, smoothScrollToPosition brings it
     * in; inside it, the list scrolls by that child's top offset, e.g. with first visible 5 and
     * target 8 it scrolls by child 3's top; below it, a plain smooth scroll runs and the flag
     * schedules a second pass.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // The layout positions of the first and last attached children give the visible range.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(
                mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * When items are on screen, position 0 is never below the visible range, so this move takes a
     * single step.
     */
    public void backToListTop() {
        smoothMoveToPosition(recyclerView, 0);
    }

    public void dealRecommentGoods(List<GoodsItemBean> list) {
        // A null batch is treated as empty so that the adapter call and the load-more check below
        // still run.
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter.addItems(list);
        // Load-more stays enabled only after a batch of exactly 10 items; a batch of 7, or a null
        // one, turns it off.
        boolean loadEnable = list != null && list.size() == 10;
        recyclerView.setLoadMoreEnable(loadEnable);
        recyclerView.notifyData();
    }

    public void setRefreshing(boolean isRefreshing) {
        recyclerView.setRefreshing(isRefreshing);
    }

    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    public void clear() {
        adapter.clearData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before the views are reset, and with hasInit false,
        // setUserVisibleHint will not refresh until onActivityCreated runs again.
        presenter.cancelRequest();
        ButterKnife.reset(this);
        hasInit = false;
    }
}
