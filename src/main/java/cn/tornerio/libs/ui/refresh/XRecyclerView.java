/*
 * A RecyclerView that wraps whatever adapter it is given so that position 0 is always a
 * pull-to-refresh header, and the last position may be a loading footer, a no-more-data row or an
 * empty/failure prompt. dispatchTouchEvent tracks the finger's vertical steps, feeds a fifth of
 * each step to the header near the top, and on release either starts a refresh through
 * OnRefreshLoadListener or resets the header. The scroll listener watches for the list end while
 * the finger moves upward and calls loadingMore, which shows the footer and asks the listener for
 * more data. The flags isLoadingMore, loadMoreEnable, footerVisible, loadState and refreshState
 * are shared by the touch path, the scroll path and the wrapping adapter. The host resets them
 * after each load with notifyData, setLoadState, setRefreshFail or setEmptyDataPropmt.
 */
package cn.tornerio.libs.ui.refresh;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.tornerio.libs.R;
import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.animation.BaseAnimation;
import cn.tornerio.libs.ui.refresh.animation.ScaleInAnimation;
import cn.tornerio.libs.ui.refresh.interfaces.LoadingFooter;
import cn.tornerio.libs.ui.refresh.interfaces.LoadingPrompt;
import cn.tornerio.libs.ui.refresh.interfaces.OnReloadListener;
import cn.tornerio.libs.ui.refresh.interfaces.RefreshHeader;

import com.bumptech.glide.Glide;

public class XRecyclerView extends RecyclerView implements OnReloadListener {

    /**
     * Synthetic view types sit at the top of the int range. Every "< TYPE_NO_DATA" test treats a
     * row as belonging to the wrapped adapter, so that adapter's own view types must stay below
     * Integer.MAX_VALUE - 3.
     */
    private final int TYPE_HEADER = Integer.MAX_VALUE;
    private final int TYPE_FOOTER = Integer.MAX_VALUE - 1;
    private final int TYPE_NO_MORE_DATA = Integer.MAX_VALUE - 2;
    private final int TYPE_NO_DATA = Integer.MAX_VALUE - 3;

    private RefreshHeader mRefreshHeader;
    private LoadingFooter mLoadingFooter;
    private LoadingPrompt loadingPrompt;

    /**
     * Guards against starting a second load-more while one is pending; cleared again by onReload,
     * notifyData and setLoadState.
     */
    private boolean isLoadingMore = false;
    private boolean loadMoreEnable = false;
    private int footerNomoreData = R.layout.view_footer_no_more;

    /**
     * footerVisible decides whether getItemCount adds a footer row while load-more is enabled.
     * loadState is pushed into the footer on bind. refreshState false turns an empty list into
     * header plus prompt row.
     */
    private boolean footerVisible = false;
    private boolean loadState = true;
    private boolean refreshState = true;
    /**
     * Both are refreshed only by the scroll listener; firstVisiblePosition < 2 is what allows the
     * header to follow a pull.
     */
    private int lastVisiblePosition = 0;
    private int firstVisiblePosition = 0;
    private LayoutInflater inflater;

    private AutoLoadAdapter autoLoadAdapter;
    private OnRefreshLoadListener refreshLoadListener;
    private StaggeredGridLayoutManager layoutManager;
    private LinearLayoutManager linearLayoutManager;

    //item动画
    private BaseAnimation mCustomAnimation;
    private Context mContext;
    //时间间隔
    private int mDuration = 300;

    /**
     * Highest layout position already animated; -1 lets every row animate, and setRefreshing puts
     * it back to -1.
     */
    private int mAnimPosition = -1;
    private boolean needAnimation = false;

    private Interpolator mInterpolator = new LinearInterpolator();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the default header, footer and prompt, and registers this view as the footer's reload
     * listener so a retry from the footer ends up in onReload.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mRefreshHeader = new MRefreshHeader(mContext);
        mLoadingFooter = new MLoadingFooter(mContext);
        loadingPrompt = new MLoadingPrompt(mContext);
        mLoadingFooter.setReloadListener(this);
        inflater = LayoutInflater.from(context);
        addOnScrollListener(new MyOnScrollListener());

        mCustomAnimation = new ScaleInAnimation();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // startY is moved on every MOVE, so distanceY is the step since the previous event,
            // not the whole drag; e.g. down at 100 and move to 130 gives distanceY 30 and the
            // header moves 6.
            startY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            distanceY = (ev.getRawY() - startY);
            startY = ev.getRawY();
            // The header follows only while no load-more is pending and the header or the first
            // data row is the first visible position.
            if (!isLoadingMore && firstVisiblePosition < 2) {
                mRefreshHeader.onMove(distanceY / 5);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // On UP, the sign of this last step decides in onTouchDefault whether a refresh may
            // start, and the scroll listener also reads it to decide on load-more.
            distanceY = (ev.getRawY() - startY);
            onTouchDefault();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // A cancel does not update distanceY, so the last MOVE step decides the outcome.
            onTouchDefault();
        }
        return super.dispatchTouchEvent(ev);
    }

    private float distanceY = 0;
    private float startY = 0;

    private void onTouchDefault() {
        startY = 0;
        // A release that was not moving upward, with the header past its threshold, starts the
        // refresh; otherwise an idle header is reset. ACTION_CANCEL takes this path too.
        if (distanceY >= 0 && mRefreshHeader.isReleaseToRefresh()) {
            // The header is put into its refreshing state before the listener is told, so a
            // listener that completes at once sees a refreshing header.
            mRefreshHeader.onRefresh();
            if (refreshLoadListener != null) {
                refreshLoadListener.onRefreshListener();
            }
        } else if (!mRefreshHeader.isRefreshing()) {
            mRefreshHeader.refreshFail(0);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // RecyclerView only ever sees the wrapper, so getAdapter() returns it and every data
        // position is shifted by one for the header.
        autoLoadAdapter = new AutoLoadAdapter(adapter);
        super.setAdapter(autoLoadAdapter);
    }

    @Override
    public void onReload() {
        // Clearing isLoadingMore lets loadingMore's guard pass again, and refreshState true drops
        // any prompt row, so a footer retry restarts the load.
        isLoadingMore = false;
        refreshState = true;
        loadingMore();
    }

    /**
     * Called after the data changes. With load-more enabled the footer row is hidden until the
     * next loadingMore; with it disabled the no-more-data row is appended instead.
     */
    public void notifyData() {
        loadState = true;
        refreshState = true;
        isLoadingMore = false;
        if (getAdapter() != null) {
            if (loadMoreEnable) {
                footerVisible = false;
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (getAdapter() != null) {
            // Data position p is adapter position p + 1 because the header takes position 0.
            getAdapter().notifyItemChanged(position + 1);
        }
    }

    /**
     * Sets footerVisible before notifying so getItemCount includes the footer row, then calls the
     * listener. The guard turns repeated scroll callbacks into no-ops until a reset method runs.
     */
    private synchronized void loadingMore() {
        if (!isLoadingMore && loadMoreEnable) {
            isLoadingMore = true;
            loadState = true;
            footerVisible = true;
            getAdapter().notifyDataSetChanged();
            if (refreshLoadListener != null) {
                refreshLoadListener.onLoadMoreListener();
            }
        }
    }

    /**
     * Starting a refresh scrolls to the top so the header is on screen; resetting mAnimPosition
     * makes rows animate again afterward.
     */
    public void setRefreshing(boolean refreshing) {
        mAnimPosition = -1;
        if (refreshing) {
            scrollToPosition(0);
            mRefreshHeader.onRefresh();
            mRefreshHeader.smoothScrollTo();
        } else {
            mRefreshHeader.refreshComplete();
        }
    }

    /**
     * Always resets the header; the failure prompt row replaces the list only when the wrapped
     * adapter has no items.
     */
    public void setRefreshFail() {
        mRefreshHeader.refreshFail(0);
        if (getAdapter() != null && autoLoadAdapter.dataAdapter != null && autoLoadAdapter.dataAdapter.getItemCount() <= 0) {
            refreshState = false;
            loadingPrompt.setLoadPrompt("网络请求失败");
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same empty-list check as setRefreshFail, but shows the empty-data prompt and leaves the
     * header alone.
     */
    public void setEmptyDataPropmt() {
        if (getAdapter() != null && autoLoadAdapter.dataAdapter != null && autoLoadAdapter.dataAdapter.getItemCount() <= 0) {
            refreshState = false;
            loadingPrompt.setLoadPrompt("暂无数据");
            getAdapter().notifyDataSetChanged();
        }
    }

    //////////////////////////////////////////////// 公用属性 //////////////////////////////////////////////////////

    public void setLoadMoreEnable(boolean isEnable) {
        // With load-more off, getItemCount appends the no-more-data row whenever no load is
        // pending.
        this.loadMoreEnable = isEnable;
    }

    public void setNeedAnimation(boolean needAnimation) {
        this.needAnimation = needAnimation;
    }

    /**
     * Layout resource inflated afresh for each no-more-data holder that is created.
     */
    public void setFooterNomoreData(int footerNomoreData) {
        this.footerNomoreData = footerNomoreData;
    }

    public void setFooterLoading(int footerLoading) {
        mLoadingFooter.setFooterLoading(footerLoading);
    }

    /**
     * loadState is handed to the footer the next time it binds, e.g. false for a failed page.
     * getAdapter() is used without a check, so setAdapter must have been called first.
     */
    public void setLoadState(boolean loadState) {
        this.loadState = loadState;
        isLoadingMore = false;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Uses a vertical grid in which synthetic rows take the whole width and each data row takes
     * one span.
     */
    public void setSpan(int spanSize) {
        RecyclerUtils.gridLayoutVertical(getContext(), this, spanSize, new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getCustomSpanSize(position, spanSize, null);
            }
        });

    }

    public void setSpan(int spanSize, final GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        RecyclerUtils.gridLayoutVertical(getContext(), this, spanSize, new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getCustomSpanSize(position, spanSize, spanSizeLookup);
            }
        });
    }

    /**
     * Synthetic rows keep the full spanSize; data rows get 1 or the caller's lookup at the shifted
     * position. With spanSize 3: position 0 gives 3; position 1 gives 1, or the lookup's answer
     * for its position 0.
     */
    private int getCustomSpanSize(int position, int spanSize, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        if (autoLoadAdapter.getItemViewType(position) >= TYPE_NO_DATA) {//头部，底部之类占满全屏
        } else {
            if (spanSizeLookup == null) {
                spanSize = 1;
            } else {
                spanSize = spanSizeLookup.getSpanSize(position - 1);//正常位置的节点
            }
        }
        return spanSize;
    }

    //////////////////////////////////////////////// 加载适配器 //////////////////////////////////////////////////////

    public class AutoLoadAdapter extends Adapter<ViewHolder> {
        /**
         * Public so that setRefreshFail and setEmptyDataPropmt can test whether the wrapped data
         * is empty.
         */
        public Adapter dataAdapter;

        public AutoLoadAdapter(Adapter adapter) {
            this.dataAdapter = adapter;
        }

        @Override
        public int getItemViewType(int position) {
            // On the last position the checks run in this order: prompt row, then loading footer,
            // then no-more-data row. Any other position is passed on with one subtracted.
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1 && !refreshState) {
                return TYPE_NO_DATA;
            } else if (position == getItemCount() - 1 && loadMoreEnable && footerVisible) {
                return TYPE_FOOTER;
            } else if (position == getItemCount() - 1 && !loadMoreEnable && !isLoadingMore) {
                return TYPE_NO_MORE_DATA;
            } else {
                return dataAdapter.getItemViewType(position - 1);//正常位置的节点
            }
        }

        @Override
        public int getItemCount() {
            // Traces with 10 data items: load-more on with footer visible gives 12, on with footer
            // hidden gives 11, off with no pending load gives 12 (no-more-data row). With no
            // items: refreshState false gives 2 (header plus prompt), otherwise 1 (header only).
            int allItemCount = dataAdapter.getItemCount();
            if(allItemCount > 0) {
                allItemCount += 1;
                if ((loadMoreEnable && footerVisible) || !loadMoreEnable && !isLoadingMore) {
                    allItemCount += 1;
                }
            } else if(!refreshState){
                allItemCount += 2;
            }
            else {
                allItemCount = 1;
            }
            return allItemCount;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            if (viewType == TYPE_HEADER) {
                // Header, prompt and footer reuse the single container view each of those objects
                // holds rather than inflating a new one.
                holder = new HeaderViewHolder(mRefreshHeader.getContainer());
            } else if (viewType == TYPE_NO_DATA) {
                holder = new NoDataViewHolder(loadingPrompt.getContainer());
            } else if (viewType == TYPE_FOOTER) {
                holder = new FooterViewHolder(mLoadingFooter.getContainer());
            } else if (viewType == TYPE_NO_MORE_DATA) {
                View view = inflater.inflate(footerNomoreData, parent, false);
                holder = new NoMoreDataFooterViewHolder(view);
            } else {
                holder = dataAdapter.onCreateViewHolder(parent, viewType);

            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only data rows and the footer need binding; data rows get the shifted position, the
            // footer gets the current loadState.
            int viewType = getItemViewType(position);
            if (viewType < TYPE_NO_DATA) {
                dataAdapter.onBindViewHolder(holder, position - 1);
            } else if (viewType == TYPE_FOOTER) {
                mLoadingFooter.setLoadingState(loadState);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Lifecycle callbacks reach the wrapped adapter only for its own rows, since synthetic
            // holders were not created by it.
            if (holder.getItemViewType() < TYPE_NO_DATA)
                dataAdapter.onViewAttachedToWindow(holder);
            int type = holder.getItemViewType();
            if (needAnimation && type < TYPE_NO_DATA) {
                addAnimation(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_NO_DATA)
                dataAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_NO_DATA)
                dataAdapter.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_NO_DATA)
                return dataAdapter.onFailedToRecycleView(holder);
            return super.onFailedToRecycleView(holder);
        }

        /**
         * Plays the item animation for items past the last animated position
         */
        private void addAnimation(ViewHolder holder) {
            // Only rows past the last animated position play, so scrolling back over rows already
            // shown does not replay them; e.g. after position 5 has animated, position 3
            // reattaching is skipped.
            if (holder.getLayoutPosition() > mAnimPosition) {
                for (Animator anim : mCustomAnimation.getAnimators(holder.itemView)) {
                    startAnim(anim, holder.getLayoutPosition());
                }
                mAnimPosition = holder.getLayoutPosition();
            }
        }

        /**
         * Starts the animator with the configured duration and interpolator
         */
        protected void startAnim(Animator anim, int index) {
            // Duration comes from mDuration, 300 milliseconds by default.
            anim.setDuration(mDuration).start();
            anim.setInterpolator(mInterpolator);
        }

        class NoDataViewHolder extends ViewHolder {
            public NoDataViewHolder(View itemView) {
                super(itemView);
            }
        }

        class NoMoreDataFooterViewHolder extends ViewHolder {
            public NoMoreDataFooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        class FooterViewHolder extends ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        class HeaderViewHolder extends ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    //////////////////////////////////////////////// 滚动加载监听事件 //////////////////////////////////////////////////////

    /**
     * 滑动事件监听类
     */
    class MyOnScrollListener extends OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // mContext is cast to TornerioBaseActivity, so this view must be created with such an
            // activity as its context.
            if (getAdapter() == null || getLayoutManager() == null || ((TornerioBaseActivity) mContext).isFinishing()) {
                return;
            }
            // Dragging hides the keyboard through the activity and lets images load; idle also
            // lets them load; settling (a fling) pauses Glide requests.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                ((TornerioBaseActivity) mContext).hintKb();
                Glide.with(mContext).resumeRequests();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(mContext).resumeRequests();
            } else {
                Glide.with(mContext).pauseRequests();
            }

            // While the header is refreshing, visible positions are not updated and no load-more
            // can start.
            if(mRefreshHeader.isRefreshing()){
                return;
            }

            // GridLayoutManager extends LinearLayoutManager and takes this branch; any other
            // manager is cast to StaggeredGridLayoutManager.
            if (getLayoutManager() instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) getLayoutManager();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            } else {
                layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
                int[] lastPositions = new int[layoutManager.getSpanCount()];
                // For a staggered grid the entry of the last span is used for both the first and
                // the last visible position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPositions(lastPositions)[layoutManager.getSpanCount() - 1];
                firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(lastPositions)[layoutManager.getSpanCount() - 1];
            }
            int itemTotalCount = getAdapter().getItemCount();
            // Load-more starts when the last touch step went upward and the last visible row is
            // the last or second-to-last row; e.g. with 12 rows, last visible 10 gives 11 >= 11
            // and triggers.
            if(distanceY < 0 && itemTotalCount != 0 && (lastVisiblePosition + 1) >= itemTotalCount - 1) {
                loadingMore();
            }
        }
    }

    /**
     * 下拉刷新和上拉加载更多的接口
     */
    public interface OnRefreshLoadListener {
        /**
         * onLoadMoreListener comes from loadingMore; onRefreshListener comes from a release past
         * the header threshold.
         */
        void onLoadMoreListener();
        void onRefreshListener();
    }

    /**
     * May be null or left unset; each call site checks before calling.
     */
    public void setOnRefreshLoadListener(OnRefreshLoadListener listener) {
        this.refreshLoadListener = listener;
    }

}
