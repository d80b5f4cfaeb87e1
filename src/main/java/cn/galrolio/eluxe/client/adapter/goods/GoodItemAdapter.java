/*
 * Shows a list of goods in a RecyclerView. When tips are set, the goods are preceded by a header
 * row with the tips' title and description and an empty spacer row, so goods start at adapter
 * position 2. addItems and clearData change the list without notifying, so the caller has to
 * refresh the adapter. A tap on a goods row passes its list index, not its adapter position, to
 * the OnItemClickListener, and getGoodsId takes that index.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsTodayNewData;
import cn.galrolio.eluxe.client.ui.Viewholds.GoodItemHolder;
import cn.galrolio.eluxe.client.utils.UserUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/*******************************
 * Description:好货的表单适配容器
 *******************************/
public class GoodItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * View types returned by getItemViewType and used to choose the layout in onCreateViewHolder.
     */
    public static final int VIEW_ITEM = 1;
    public static final int HEAD_VIEW = 0;
    public static final int VIEW_OTHER = 2;
    private Context mContext;
    private List<GoodsItemBean> mList = new ArrayList<>();
    //接口对象
    private OnItemClickListener onItemClickListener;

    private GoodsTodayNewData.Tips tips;
    private LayoutInflater inflater;


    public GoodItemAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setTips(GoodsTodayNewData.Tips tips) {
        this.tips = tips;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == HEAD_VIEW) {
            View v = inflater.inflate(R.layout.view_todaynew_prompt, viewGroup, false);
            viewHolder = new HeadHolder(v);
        } else if (VIEW_OTHER == viewType) {
            View v = inflater.inflate(R.layout.view_empty_gone, viewGroup, false);
            viewHolder = new OtherHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_good, viewGroup, false);
            viewHolder = new GoodItemHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_ITEM) {
            if (tips == null) {
                bind((GoodItemHolder) holder, position);
            } else {
                // With tips, the header and spacer take positions 0 and 1, so adapter position 2
                // reads list index 0.
                bind((GoodItemHolder) holder, position - 2);
            }
        } else if (viewType == HEAD_VIEW) {
            ((HeadHolder) holder).bindData();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the tips header. With 5 goods and tips set there
        // are 7 rows; without tips there are 5.
        return mList.size() == 0 ? 0 : tips != null ? mList.size() + 2 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty-list case returns VIEW_ITEM, but it is never reached while getItemCount is 0.
        return mList.size() == 0 ? VIEW_ITEM : tips != null && position == 0 ? HEAD_VIEW : tips != null && position == 1 ? VIEW_OTHER : VIEW_ITEM;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Clearing the Glide request stops an image for an earlier row from landing in a reused
        // ImageView.
        super.onViewRecycled(holder);
        if (holder instanceof GoodItemHolder) {
            ImageView imageView = ((GoodItemHolder) holder).imageView;
            if (imageView != null)
                Glide.clear(imageView);
        }
    }

    /**
     * 绑定数据
     */
    private void bind(GoodItemHolder holder, int position) {
        GoodsItemBean item = mList.get(position);
        ImageLoader.load(mContext,item.imgPath, R.mipmap.icon_good_bg, holder.imageView);
        holder.tvName.setText(item.productSales);
        holder.tvPrice.setText("¥ " + UserUtils.keepTwoDecimal(item.salesPrice));
        holder.tvMarketPrice.setText(" ¥ " + UserUtils.keepTwoDecimal(item.suggestPrice) + " ");
        UserUtils.setGoodsQualityName(holder.tvDepreciation, item.qualityName);

        // The tag is the list index after the offset, so with tips, adapter position 3 stores 1,
        // and onClick reports that index directly.
        holder.LL_body.setTag(position);
        holder.LL_body.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        // setOnItemClickListener must have been called before any goods row is tapped.
        onItemClickListener.onItemClick(position);
    }

    /***
     * Description:添加商品数据
     */
    public void addItems(List<GoodsItemBean> list) {
        // A null list is ignored; otherwise the items are appended after the existing ones,
        // including duplicates.
        if (list != null) mList.addAll(list);
    }

    /***
     * Description:获取商品ID
     */
    public int getGoodsId(int position) {
        // Expects a list index such as the one onItemClick passes, not an adapter position.
        return mList.get(position).id;
    }

    /***
     * Description:清除数据
     */
    public void clearData() {
        mList.clear();
    }

    /***
     * Description:条目点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /***
     * Description:设置条目点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class HeadHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvDesc)
        TextView tvDesc;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bindData() {
            // Leaves the texts as they are when tips have been set back to null.
            if (tips != null) {
                tvDesc.setText(tips.desc);
                tvTitle.setText(tips.title);
            }
        }
    }

    class OtherHolder extends RecyclerView.ViewHolder {
        public OtherHolder(View itemView) {
            super(itemView);
        }
    }
}
