/*
 * Keeps the image, name, price, quantity and state views of one order-list row so an adapter can
 * bind each order without searching the view tree again.
 */
package cn.galrolio.eluxe.client.ui.Viewholds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;

//订单列表holder
public class OrderHolder extends RecyclerView.ViewHolder {
    public LinearLayout LL_body;
    public ImageView imageView;//图片
    public TextView tv_name;// 名称
    public PriceView tv_price;// 价格
    public TextView tv_amount;//数量
    public TextView tv_state;//订单状态

    /**
     * Lookups run once per holder, and a RecyclerView reuses the holder for many positions, so
     * these references stay valid across rebinds.
     */
    public OrderHolder(View itemView) {
        super(itemView);
        LL_body = (LinearLayout) itemView.findViewById(R.id.LL_body);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
        tv_price = (PriceView) itemView.findViewById(R.id.tv_price);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        tv_state = (TextView) itemView.findViewById(R.id.tv_state);
    }
}
