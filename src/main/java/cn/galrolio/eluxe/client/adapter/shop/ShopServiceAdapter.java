/*
 * RecyclerView adapter for a store's services, showing each service's logo and name. Its list is
 * changed only by addItems, which swaps the whole contents and notifies, so no separate clear or
 * refresh call is needed.
 */
package cn.galrolio.eluxe.client.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店服务: 图标和名称
 */
public class ShopServiceAdapter extends RecyclerView.Adapter<ShopServiceAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    private Context mContext;
    private List<GoodsListResult.ServiceItem> mList = new ArrayList<>();

    public ShopServiceAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_shop_service, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // i is the adapter position and indexes mList directly, since there is no header row.
        GoodsListResult.ServiceItem item = mList.get(i);
        // This overload passes no fallback drawable, unlike the calls in the other adapters.
        ImageLoader.load(mContext, item.serviceLogo, viewHolder.imageView);
        viewHolder.tv_name.setText(item.serviceName);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces all contents and refreshes.
     */
    public void addItems(List<GoodsListResult.ServiceItem> list) {
        mList.clear();
        // A null list makes addAll throw NullPointerException after the old items are already
        // cleared, which leaves the list empty.
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
