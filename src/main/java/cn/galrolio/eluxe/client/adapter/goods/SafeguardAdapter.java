/*
 * Shows only the protectName of each guarantee of a goods detail, one item_safeguard row per
 * entry. addItems replaces the backing list and calls notifyDataSetChanged itself. getItemViewType
 * returns the position, so every row has its own view type and holders are not recycled between
 * positions.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsDetailsResult;

import java.util.ArrayList;
import java.util.List;

public class SafeguardAdapter extends RecyclerView.Adapter<SafeguardAdapter.ViewHolder> {


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }


    }


    private Activity activity;
    private LayoutInflater inflater;
    private List<GoodsDetailsResult.Guarantee> mList = new ArrayList<>();

    public SafeguardAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public SafeguardAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_safeguard, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Only the name is bound; the icon and description fields are not used by this adapter.
        GoodsDetailsResult.Guarantee item = mList.get(i);

        viewHolder.tv_name.setText(item.protectName);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A second call drops the previous guarantees; a null argument throws from addAll after the
     * list has been emptied.
     */
    public void addItems(List<GoodsDetailsResult.Guarantee> guarantees) {
        mList.clear();
        mList.addAll(guarantees);
        notifyDataSetChanged();
    }



}
