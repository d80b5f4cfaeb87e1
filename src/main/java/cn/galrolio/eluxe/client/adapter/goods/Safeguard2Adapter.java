/*
 * Displays the guarantees of a goods detail as rows with an icon, a name and a description, using
 * item_safeguard2. addItems replaces the whole list and calls notifyDataSetChanged itself, and it
 * is the only way data reaches the rows. Each position gets its own view type, so holders are not
 * shared across positions.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsDetailsResult;

import java.util.ArrayList;
import java.util.List;

public class Safeguard2Adapter extends RecyclerView.Adapter<Safeguard2Adapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_desc;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            // The description view is made visible whatever the layout declares, since each bind
            // fills it.
            tv_desc.setVisibility(View.VISIBLE);
        }

    }


    private Activity activity;
    private LayoutInflater inflater;
    private List<GoodsDetailsResult.Guarantee> mList = new ArrayList<>();

    public Safeguard2Adapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public Safeguard2Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_safeguard2, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        GoodsDetailsResult.Guarantee item = mList.get(i);
        // ImageLoader is given the activity as context along with the guarantee's icon path.
        ImageLoader.load(activity,item.icon,viewHolder.imageView);
        viewHolder.tv_name.setText(item.protectName);
        viewHolder.tv_desc.setText(item.desc);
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
     * Clears before adding, so repeated calls replace the rows rather than accumulate them; a null
     * list throws from ArrayList.addAll after the old rows are already cleared.
     */
    public void addItems(List<GoodsDetailsResult.Guarantee> guarantees) {
        mList.clear();
        mList.addAll(guarantees);
        notifyDataSetChanged();
    }



}
