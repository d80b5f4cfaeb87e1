/*
 * Wraps any adapter set on this RecyclerView in AutoLoadAdapter, which appends one trailing row.
 * That row is a shared loading footer while load-more is enabled and the footer is shown, or a
 * no-more-data row once load-more is disabled and no load is pending. Touch dispatch records the
 * latest vertical finger movement. On each scroll-state change, the scroll listener combines that
 * movement with the last visible position and may call loadingMore, which shows or rebinds the
 * footer and calls OnLoadMoreListener. The owner reports the result through setLoadState or
 * notifyData, and a footer reload comes back through onReload.
 */
package cn.tornerio.libs.ui.refresh;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import cn.tornerio.libs.ui.refresh.interfaces.OnReloadListener;

import com.bumptech.glide.Glide;

public class RefreshRecyclerView extends RecyclerView implements OnReloadListener {
    private LayoutInflater inflater;

    /**
     * Reserved view types at the top of the int range. The bind, attach, detach and recycle hooks
     * treat any type below TYPE_NO_MORE_DATA as a data row, so the wrapped adapter's own view
     * types must stay under Integer.MAX_VALUE - 1.
     */
    private final int TYPE_FOOTER = Integer.MAX_VALUE;
    private final int TYPE_NO_MORE_DATA = Integer.MAX_VALUE - 1;
    private int footerNomoreData = R.layout.view_footer_no_more;
    /**
     * Set by loadingMore and cleared by onReload, setLoadState and notifyData. While it is set,
     * further load-more triggers are ignored and the no-more-data row is withheld.
     */
    private boolean isLoadingMore = false;
    private boolean loadMoreEnable = false;

    /**
     * Whether the loading footer is counted in getItemCount. It only matters while loadMoreEnable
     * is true, and notifyData hides it again so the next loadingMore inserts it as a new row.
     */
    private boolean footerVisible = false;

    private boolean loadState = true;//true:正在加载,false:加载失败
    private AutoLoadAdapter autoLoadAdapter;
    private OnLoadMoreListener loadMoreListener;
    private int lastVisiblePosition = 0;//最后可见位置

    private Context mContext;
    private LoadingFooter mLoadingFooter;

    private int mDuration = 300;//动画持续时间
    /**
     * Highest layout position already animated. With -1 every row can animate, and rows at or
     * below the stored value are skipped.
     */
    private int mLastPosition = -1;

    private boolean needAnimation = false;

    private Interpolator mInterpolator = new LinearInterpolator();
    private BaseAnimation mCustomAnimation;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        inflater = LayoutInflater.from(context);
        mLoadingFooter = new MLoadingFooter(mContext);
        mLoadingFooter.setReloadListener(this);
        addOnScrollListener(new MyOnScrollListener());
        mCustomAnimation = new ScaleInAnimation();
        // 各个加载footer共用一个View，刷新footer时须沿用原来的ViewHolder
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * Does nothing while a load is pending or load-more is disabled. The count is read after
     * footerVisible is set, so it already includes the footer. With 10 data rows and the footer
     * hidden, the count goes from 10 to 11 and row 10 is reported inserted. If the footer was
     * already showing, the same row is only reported changed, so it rebinds with the current
     * loadState.
     */
    private void loadingMore() {

        if (!isLoadingMore && loadMoreEnable) {
            isLoadingMore = true;
            // 尾行原先隐藏时是新插入的一行
            boolean footerInserted = !footerVisible;
            footerVisible = true;
            int loadMorePosition = getAdapter().getItemCount() - 1;
            if (footerInserted) {
                getAdapter().notifyItemInserted(loadMorePosition);
            } else {
                getAdapter().notifyItemChanged(loadMorePosition);
            }
            if (loadMoreListener != null) {
                loadMoreListener.loadMoreListener();
            }
        }
    }

    private float distanceY = 0;
    private float startY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float tY = ev.getRawY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = tY;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            distanceY = tY - startY;
            startY = tY;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The single extra row is only ever the last position, so data rows keep their positions and
     * are passed to dataAdapter unchanged.
     */
    public class AutoLoadAdapter extends Adapter<ViewHolder> {
        private Adapter dataAdapter = null;

        public AutoLoadAdapter(Adapter adapter) {
            dataAdapter = adapter;
        }

        class FooterViewHolder extends ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        class NoMoreDataFooterViewHolder extends ViewHolder {
            public NoMoreDataFooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            int itemType;
            // Must agree with getItemCount: the extra last row exists only under these same two
            // conditions. When neither holds, the last position belongs to the data adapter.
            if (position == getItemCount() - 1 && loadMoreEnable && footerVisible) {
                itemType = TYPE_FOOTER;
            } else if (position == getItemCount() - 1 && !loadMoreEnable && !isLoadingMore) {
                itemType = TYPE_NO_MORE_DATA;
            } else {
                itemType = dataAdapter.getItemViewType(position);
            }
            return itemType;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                // Each loading footer holder wraps the same container view from mLoadingFooter
                // instead of inflating a new one.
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
            int viewType = getItemViewType(position);
            // Only data rows are forwarded. Binding the loading footer pushes loadState into the
            // shared footer view, and the no-more-data row is not bound.
            if (viewType < TYPE_NO_MORE_DATA) {
                dataAdapter.onBindViewHolder(holder, position);
            } else if (viewType == TYPE_FOOTER) {
                mLoadingFooter.setLoadingState(loadState);
            }
        }

        @Override
        public int getItemCount() {
            int size = 0;
            // An empty data adapter yields zero rows, so no footer appears on an empty list.
            // Example: 10 data rows with load-more enabled and the footer hidden give 10. With the
            // footer shown, or with load-more disabled and nothing loading, they give 11.
            if (dataAdapter.getItemCount() != 0) {
                size = dataAdapter.getItemCount();
                //显示加载footer,或显示没有更多数据footer
                if ((loadMoreEnable && footerVisible) || (!loadMoreEnable && !isLoadingMore)) {
                    size += 1;
                }
            }
            return size;
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Footer holders are neither passed to the data adapter nor animated.
            if (holder.getItemViewType() < TYPE_NO_MORE_DATA)
                dataAdapter.onViewAttachedToWindow(holder);
            int viewType = holder.getItemViewType();
            if (needAnimation && viewType < TYPE_NO_MORE_DATA)
                addAnimation(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_NO_MORE_DATA)
                dataAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_NO_MORE_DATA)
                dataAdapter.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_NO_MORE_DATA)
                return dataAdapter.onFailedToRecycleView(holder);
            // Footer holders fall back to the default RecyclerView behaviour.
            return super.onFailedToRecycleView(holder);
        }

        private void addAnimation(ViewHolder holder) {
            // A row animates only when it first reaches a position beyond mLastPosition, so
            // scrolling back up does not replay animations until resetLastAnimPosition is called.
            if (holder.getLayoutPosition() > mLastPosition) {
                Animator[] animators = mCustomAnimation.getAnimators(holder.itemView);
                for (Animator anim : animators) {
                    startAnim(anim, holder.getLayoutPosition());
                }
                mLastPosition = holder.getLayoutPosition();
            }
        }

        protected void startAnim(Animator anim, int index) {
            anim.setDuration(mDuration).start();
            anim.setInterpolator(mInterpolator);
        }
    }

    //为自定义Adapter提供的入口
    @Override
    public void setAdapter(Adapter adapter) {
        // The RecyclerView observes only this wrapper, and getAdapter returns it. Data changes
        // should therefore be announced through notifyData or notifyItemChanged on this view.
        autoLoadAdapter = new AutoLoadAdapter(adapter);
        super.setAdapter(autoLoadAdapter);
    }


    class MyOnScrollListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (getAdapter() == null || getLayoutManager() == null) {
                return;
            }
            // With a TornerioBaseActivity context, dragging hides the keyboard but leaves image
            // requests alone. Only settling pauses them, and idle resumes them.
            if(newState == SCROLL_STATE_DRAGGING &&mContext instanceof TornerioBaseActivity){
                // 滑动的时候隐藏软键盘
                ((TornerioBaseActivity)mContext).hintKb();
            }else if(newState == SCROLL_STATE_IDLE){
                Glide.with(mContext).resumeRequests();
            }else{
                //滑动的时候不加载图片
                Glide.with(mContext).pauseRequests();
            }

            // GridLayoutManager extends LinearLayoutManager and takes this branch. Any other
            // manager is cast to StaggeredGridLayoutManager, so only these kinds are supported.
            // For staggered grids the entry of the last span is used.
            if (getLayoutManager() instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) getLayoutManager())
                        .findLastVisibleItemPosition();
            } else {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
                int[] lastPositions = new int[layoutManager.getSpanCount()];
                lastVisiblePosition = layoutManager.findLastVisibleItemPositions(lastPositions)[layoutManager
                        .getSpanCount() - 1];
            }
            int itemTotalcount = getAdapter().getItemCount();
            // Triggers only on an upward finger movement with the second-to-last row or later
            // visible. With 10 rows, lastVisiblePosition 8 gives 9 >= 9 and starts loadingMore,
            // while 7 does not. The check runs on scroll-state changes, not on every scrolled
            // pixel.
            if (distanceY < 0 && itemTotalcount != 0
                    && lastVisiblePosition + 1 >= itemTotalcount - 1) {
                loadingMore();
            }

        }

    }

    @Override
    public void onReload() {
        // Called by the loading footer through setReloadListener. isLoadingMore is cleared first
        // because loadingMore ignores calls while it is set, and loadState returns to true.
        isLoadingMore = false;
        loadState = true;
        loadingMore();
    }

    public void setLoadState(boolean loadState) {
        // Reports the outcome of a load, where false marks a failure. Only the last row is
        // rebound, which is the loading footer while it is shown, so that row reflects the new
        // state. Clearing isLoadingMore lets the next scroll or reload request more.
        this.loadState = loadState;
        this.isLoadingMore = false;
        int position = getAdapter().getItemCount() - 1;
        getAdapter().notifyItemChanged(position);
    }

    public void notifyData() {
        // Hides the loading footer and rebinds the whole list after new data. loadState is reset
        // even when no adapter is set.
        loadState = true;
        if (getAdapter() != null) {
            isLoadingMore = false;
            if (loadMoreEnable) {
                footerVisible = false;
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(position);
        }
    }

    public void setLoadMoreEnable(boolean isEnable) {
        // Sends no notification, so the footer rows change only at the next notify or rebind.
        // While disabled and not loading, the list ends with the no-more-data row.
        this.loadMoreEnable = isEnable;
    }

    public void setNeedAnimation(boolean needAnimation) {
        this.needAnimation = needAnimation;
    }

    public void resetLastAnimPosition() {
        mLastPosition = -1;
    }

    /**
     * Layout resource that is inflated whenever a holder for the no-more-data row is created.
     */
    public void setFooterNomoreData(int footerNomoreData) {
        this.footerNomoreData = footerNomoreData;
    }

    /**
     * Both overloads route every position through getCustomSpanSize, so footer rows take the full
     * spanSize.
     */
    public void setSpan(int spanSize) {
        RecyclerUtils.gridLayoutVertical(getContext(), this, spanSize, new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getCustomSpanSize(position, spanSize, null);
            }
        });
    }

    public void setSpan(final int spanSize,
                        final GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        RecyclerUtils.gridLayoutVertical(getContext(), this, spanSize, new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getCustomSpanSize(position, spanSize, spanSizeLookup);
            }
        });
    }

    // footer 占满整行，其余按 spanSizeLookup 或 1 计算
    private int getCustomSpanSize(int position, int spanSize,
                                  GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        // Example with spanSize 3: a footer row keeps 3 and fills the row, while a data row gets 1
        // or the caller's lookup value.
        int viewType = autoLoadAdapter.getItemViewType(position);
        if (viewType < TYPE_NO_MORE_DATA) {
            spanSize = spanSizeLookup == null ? 1 : spanSizeLookup
                    .getSpanSize(position);
        }
        return  spanSize;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Called by loadingMore each time a load starts. No further load starts until setLoadState,
     * notifyData or onReload clears isLoadingMore.
     */
    public interface OnLoadMoreListener {
        void loadMoreListener();
    }

}
