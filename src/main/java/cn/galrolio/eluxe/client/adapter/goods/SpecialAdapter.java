/*
 * RecyclerView adapter for a special-sale page. Position 0 is a full-width banner loaded from the
 * URL passed to setTitle, and each later position is a product card that opens GoodDetailsActivity
 * with its goods id when tapped. Positions are offset by one between the adapter and mList, and
 * the view type decides which holder onCreateViewHolder builds and onBindViewHolder casts to. The
 * caller appends pages with addItems or resets with clear, then notifies. Set the banner URL
 * before items arrive, because the head only reads title when it is bound.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;
import cn.galrolio.eluxe.client.ui.Viewholds.GoodItemHolder;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/*******************************
 * Description: 专场: 位置0为专场大图, 之后为商品(两列)
 *******************************/
public class SpecialAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * getItemViewType returns HEAD_VIEW only for position 0, and VIEW_ITEM for every other
     * position.
     */
    public static final int HEAD_VIEW = 0;
    public static final int VIEW_ITEM = 1;
    private Context mContext;
    private List<GoodsItemBean> mList = new ArrayList<>();
    private String title;

    public SpecialAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 专场大图地址
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == HEAD_VIEW) {
            // The banner is built in code rather than inflated: it is full width with wrapping
            // height, and adjustViewBounds keeps the aspect ratio so the height follows the
            // picture.
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            return new HeadHolder(imageView);
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_good, viewGroup, false);
        return new GoodItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == HEAD_VIEW) {
            // HeadHolder wraps the ImageView directly, so itemView is the banner and is cast
            // without a lookup.
            ImageLoader.load(mContext, title, R.mipmap.icon_good_bg, (ImageView) viewHolder.itemView);
            return;
        }
        GoodItemHolder holder = (GoodItemHolder) viewHolder;
        // Goods start after the head: adapter position 3 binds mList.get(2).
        GoodsItemBean item = mList.get(position - 1);
        ImageLoader.load(mContext, item.imgPath, R.mipmap.icon_good_bg, holder.imageView);
        holder.tvName.setText(item.productSales);
        holder.tvPrice.setText("¥ " + UserUtils.keepTwoDecimal(item.salesPrice));
        holder.tvMarketPrice.setText(" ¥ " + UserUtils.keepTwoDecimal(item.suggestPrice) + " ");
        UserUtils.setGoodsQualityName(holder.tvDepreciation, item.qualityName);
        // The tag is the goods id rather than the position, so onClick needs no list lookup.
        holder.LL_body.setTag(item.id);
        holder.LL_body.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the head, so the empty prompt can show.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD_VIEW : VIEW_ITEM;
    }

    /**
     * 商品详情
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, GoodDetailsActivity.class);
        intent.putExtra("goodsId", (Integer) v.getTag());
        mContext.startActivity(intent);
    }

    /**
     * Appends a page and ignores null. The caller refreshes the list.
     */
    public void addItems(List<GoodsItemBean> list) {
        if (list != null) mList.addAll(list);
    }

    public void clear() {
        mList.clear();
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        HeadHolder(View itemView) {
            super(itemView);
        }
    }
}
