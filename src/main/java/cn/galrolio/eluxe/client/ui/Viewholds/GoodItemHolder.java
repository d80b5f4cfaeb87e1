/*
 * Binds the views of one goods tile from its item layout once, when the holder is created, and
 * exposes them as public fields for an adapter to fill.
 */
package cn.galrolio.eluxe.client.ui.Viewholds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;

//商品Holder
public class GoodItemHolder extends RecyclerView.ViewHolder {
    /**
     * Holds one goods tile. A layout without one of these ids leaves that field null.
     */
    public ImageView imageView;
    public TextView tvName;
    public TextView tvPrice;
    public TextView tvMarketPrice;
    public TextView tvDepreciation;
    public View LL_body;

    public GoodItemHolder(View itemView) {
        super(itemView);
        // Each lookup runs once per holder, so binding a recycled row reads these fields instead
        // of searching the view tree again.
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
        tvMarketPrice = (TextView) itemView.findViewById(R.id.tvMarketPrice);
        tvDepreciation = (TextView) itemView.findViewById(R.id.tvDepreciation);
        LL_body = itemView.findViewById(R.id.LL_body);
    }
}
