/*
 * Lists the user's collected goods in a RecyclerView and sends row actions back to
 * MyCollectActivity and its presenter. Each bind fills a MyCollectViewHolder from a
 * CollectItemBean and shows a sold-out label when stock is zero or less. It also installs fresh
 * listeners that capture that row's position. In edit mode a checkbox replaces the add-to-cart
 * area; ticking it stores isDeleteChecked on the bean and reports through setAllselected whether
 * every item is now ticked.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CollectItemBean;
import cn.galrolio.eluxe.client.ui.Viewholds.MyCollectViewHolder;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.MyCollectActivity;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter {

    private MyCollectActivity mContext;

    /**
     * Public and returned as-is by getItems, so the activity reads and changes the same list the
     * rows are drawn from.
     */
    public List<CollectItemBean> items = new ArrayList<>();

    public MyCollectAdapter(MyCollectActivity context){
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collect, viewGroup, false);
        return new MyCollectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bind((MyCollectViewHolder) viewHolder, i);
    }

    private void bind(final MyCollectViewHolder viewHolder, final int position) {
        final CollectItemBean collecBean = items.get(position);
        viewHolder.tv_name.setText(collecBean.productSales);
        ImageLoader.load(mContext, collecBean.imgPath, R.mipmap.icon_good_bg,viewHolder.imageView);
        UserUtils.setGoodsQualityName(viewHolder.tv_state,collecBean.qualityName);
        viewHolder.tv_price.setPrice(collecBean.salesPrice);
        // A stock count of 0 or below marks the item sold out.
        if (collecBean.getNumber()<=0) {
            viewHolder.tv_sold_out.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_sold_out.setVisibility(View.GONE);
        }
        // detach the recycled listener so setChecked doesn't update another item
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(collecBean.isDeleteChecked);
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates the bean at this row, then recomputes whether all items are ticked so
                // the activity's select-all state follows.
                items.get(position).isDeleteChecked = isChecked;
                mContext.setAllselected(checkSelect());
            }
        });
        viewHolder.bt_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToShoppingCart(position);
            }
        });
        viewHolder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is sent to the presenter with the item's id; the list itself is not
                // changed here.
                mContext.presenter.DeteyteUserCollectionSingle(items.get(position).id);
            }
        });
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodDetailsActivity.class);
                // GoodDetailsActivity receives the collected item's id under the goodsId key.
                intent.putExtra("goodsId",items.get(position).id);
                mContext.startActivity(intent);
            }
        });
        // The edit flag is read from each bean, so every row switches between checkbox and
        // add-to-cart area on its own item's flag.
        if (collecBean.isEdit) {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
            viewHolder.RL_join.setVisibility(View.GONE);
        } else {
            viewHolder.checkbox.setVisibility(View.GONE);
            viewHolder.RL_join.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 添加商品到购物车
     */
    private void addToShoppingCart(int position) {
        final CollectItemBean itemBean = items.get(position);
        // Uses the same sold-out test as bind: stock of 0 or less shows a toast and sends nothing
        // to the presenter.
        if (itemBean.getNumber()<=0) {
            mContext.showToast("该商品已售罄");
            return;
        }
        mContext.presenter.AddToShoppingCar(itemBean);
    }

    /**
     * True only when every item is ticked; an empty list also gives true.
     */
    public boolean checkSelect() {
        for (CollectItemBean collectItem : items) {
            if (!collectItem.isDeleteChecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends without clearing or notifying, so replacing the contents takes a clear call first.
     */
    public void addItems(List<CollectItemBean> list) {
        if (list != null)
            items.addAll(list);
    }

    public List<CollectItemBean> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
    }
}
