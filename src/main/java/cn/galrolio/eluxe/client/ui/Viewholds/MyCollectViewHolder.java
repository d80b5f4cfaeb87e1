/*
 * Caches the child views of one favourites list row so a RecyclerView adapter can bind data
 * without repeated lookups. Each field is resolved once in the constructor by id from the inflated
 * row, and an id missing from that layout leaves its field null.
 */
package cn.galrolio.eluxe.client.ui.Viewholds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;

//收藏Holder
public class MyCollectViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout itemLayout;
    public CheckBox checkbox;
    public ImageView imageView;

    public TextView tv_name;
    public TextView tv_state;
    public PriceView tv_price;

    public TextView tv_sold_out;

    public RelativeLayout RL_join;
    public TextView bt_join;
    public TextView item_delete;

    /**
     * Each cast assumes the id maps to the named widget type in the row layout. A mismatch throws
     * ClassCastException as soon as the holder is created, not later when data is bound.
     */
    public MyCollectViewHolder(View itemView) {
        super(itemView);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
        checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_state = (TextView) itemView.findViewById(R.id.tv_state);
        tv_price = (PriceView) itemView.findViewById(R.id.tv_price);
        tv_sold_out = (TextView) itemView.findViewById(R.id.tv_sold_out);

        RL_join = (RelativeLayout) itemView.findViewById(R.id.RL_join);
        bt_join = (TextView) itemView.findViewById(R.id.bt_join);
        item_delete = (TextView) itemView.findViewById(R.id.item_delete);
    }
}
