/*
 * Shows goods as a RecyclerView list backed by mlist, inflating item_filtrate_gridview for each
 * row and filling the image, name, price and quality label from a GoodsItemBean. addItem replaces
 * the list and addMoreItem appends to it for paging. Neither one notifies the RecyclerView, so the
 * list shows new data only after its owner triggers a refresh. A tap on a row's image goes to the
 * registered OnItemClickListener with the bean at that row.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class GoodsGridListAdapter extends RecyclerView.Adapter {

    private List<GoodsItemBean> mlist = new ArrayList<>();
    private Context mContext;
    private int itemWidth;
    private OnItemClickListener onItemClickListener;

    public GoodsGridListAdapter(Context mContext) {
        // Half the screen width, truncated by the cast: a 1081 px screen gives 540.
        itemWidth = (int) (ScreenUtils.getScreenWidth(mContext) * 0.5);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_filtrate_gridview, viewGroup, false);
        return new GoodItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((GoodItemHolder) viewHolder).bindData(i);
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list leaves the current items in place instead of clearing them.
     */
    public void addItem(List<GoodsItemBean> list) {
        if (list != null) {
            mlist.clear();
            mlist.addAll(list);
        }
    }

    public void addMoreItem(List<GoodsItemBean> list) {

        if (list != null) {
            mlist.addAll(list);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(GoodsItemBean item);
    }


    /**
     * The image, name, price and quality views come from the superclass, and only the image gets
     * the click listener.
     */
    class GoodItemHolder extends cn.galrolio.eluxe.client.ui.Viewholds.GoodItemHolder implements View.OnClickListener {

        int position;

        public GoodItemHolder(View itemView) {
            super(itemView);
            imageView.setOnClickListener(this);
        }

        public void bindData(int i) {
            // Stored so that onClick can look up the bean this holder is showing.
            position = i;
            GoodsItemBean goodsItem = mlist.get(i);
            ImageLoader.load(mContext,goodsItem.imgPath,R.mipmap.icon_good_bg,imageView);
            tvName.setText(goodsItem.spuName);
            tvPrice.setText("¥ "+ UserUtils.keepTwoDecimal(goodsItem.salesPrice));
            UserUtils.setGoodsQualityName(tvDepreciation, goodsItem.qualityName);
        }

        @Override
        public void onClick(View view) {
            // A click is ignored while no listener is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(mlist.get(position));
            }
        }
    }
}
