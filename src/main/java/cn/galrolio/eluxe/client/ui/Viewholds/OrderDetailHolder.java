/*
 * Holds the views of one order-detail row: the order-list row's fields plus brand, a logistics bar
 * and a customer-service text. The constructor resolves every field by id once so the adapter can
 * fill them on each bind.
 */
package cn.galrolio.eluxe.client.ui.Viewholds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;

//订单详情holder
public class OrderDetailHolder extends RecyclerView.ViewHolder {
    public LinearLayout LL_body;
    public ImageView imageView;//图片
    public TextView tv_brand;//品牌
    public TextView tv_name;// 名称
    public PriceView tv_price;// 价格
    public TextView tv_amount;//数量
    public TextView tv_state;//订单状态

    public RelativeLayout RL_logistics;//物流信息栏

    public TextView tv_service;//客服

    /**
     * Lookup order differs from declaration order but has no effect, because each lookup is
     * independent and a missing id simply yields null.
     */
    public OrderDetailHolder(View itemView) {
        super(itemView);
        LL_body = (LinearLayout) itemView.findViewById(R.id.LL_body);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);

        tv_brand = (TextView) itemView.findViewById(R.id.tv_brand);
        tv_price = (PriceView) itemView.findViewById(R.id.tv_price);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        tv_state = (TextView) itemView.findViewById(R.id.tv_state);

        RL_logistics = (RelativeLayout) itemView.findViewById(R.id.RL_logistics);
        tv_service = (TextView) itemView.findViewById(R.id.tv_service);
    }
}
