/*
 * RecyclerView adapter that lists brands by English name; a tap on a name opens GoodSearchAct
 * filtered to that brand. The list starts empty, and the caller appends pages with addItems or
 * resets with clear, then notifies. The adapter is the single click listener, and each name view
 * carries its adapter position as its tag so onClick can find the brand.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListItem;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodSearchAct;

import java.util.ArrayList;
import java.util.List;

/*******************************
 * Description: 品牌列表(三列)适配器
 *******************************/
public class BrandAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<BrandListItem> mList = new ArrayList<>();

    public BrandAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_brand, viewGroup, false);
        return new BrandHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BrandHolder holder = (BrandHolder) viewHolder;
        holder.tvName.setText(mList.get(position).brandEngName);
        // The position tag is rewritten on every bind, so a recycled view always points at the
        // brand it currently shows.
        holder.tvName.setTag(position);
        holder.tvName.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 品牌商品搜索: GoodSearchAct reads brandId, isClassOrBrand (1 is a brand) and titleName.
     */
    @Override
    public void onClick(View v) {
        // getTag() holds the Integer position set while binding.
        BrandListItem item = mList.get((Integer) v.getTag());
        Intent intent = new Intent(mContext, GoodSearchAct.class);
        intent.putExtra("brandId", item.id);
        intent.putExtra("isClassOrBrand", 1);
        // The English name doubles as the search screen's title.
        intent.putExtra("titleName", item.brandEngName);
        mContext.startActivity(intent);
    }

    /**
     * Appends a page and ignores null. The caller refreshes the list.
     */
    public void addItems(List<BrandListItem> list) {
        // Existing items stay, so a full reload must call clear first.
        if (list != null) mList.addAll(list);
    }

    public void clear() {
        mList.clear();
    }

    class BrandHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        BrandHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
