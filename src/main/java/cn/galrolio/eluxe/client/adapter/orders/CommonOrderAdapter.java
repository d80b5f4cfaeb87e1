/*
 * Lists the products of one order on the order-detail screen. addItems takes the whole order,
 * keeps its status and replaces the product list. Each bind fills a row and uses that status to
 * decide whether the logistics row and service button are active. The adapter itself is the
 * button's click listener and hands the clicked view to the owning activity.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderDetailBean;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderSelfProduct;
import cn.galrolio.eluxe.client.ui.Viewholds.OrderDetailHolder;
import cn.galrolio.eluxe.client.ui.activity.order.OrderDetailAct;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 订单详情的适配器，
 */

public class CommonOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private LayoutInflater inflater;
    List<OrderSelfProduct> mlist = new ArrayList<>();
    /**
     * Typed as the concrete activity so onClick can call showServer on it; it is also the context
     * for image loading.
     */
    private OrderDetailAct mContext;
    private int orderState;

    public CommonOrderAdapter(OrderDetailAct context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_order_detail, viewGroup, false);
        return new OrderDetailHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bind((OrderDetailHolder) viewHolder, i);
    }

    /**
     * Status 230 is the only one that shows the logistics row and wires the service button. Other
     * statuses hide the row and unwire the button, also in a reused row.
     */
    private void bind(final OrderDetailHolder holder, final int position) {
        OrderSelfProduct item = mlist.get(position);
        ImageLoader.load(mContext, item.imgPath, R.mipmap.icon_good_bg, holder.imageView);
        holder.tv_price.setPrice(item.salesPrice);
        holder.tv_name.setText(item.productSales);
        holder.tv_amount.setText("X " + item.number);
        UserUtils.setGoodsQualityName(holder.tv_state,item.qualityName);
        if(orderState==230){
            holder.RL_logistics.setVisibility(View.VISIBLE);
            holder.tv_service.setOnClickListener(this);
        } else {
            holder.RL_logistics.setVisibility(View.GONE);
            holder.tv_service.setOnClickListener(null);
        }
    }

    /**
     * Shared by every row's service button; it receives the view but no row position.
     */
    @Override
    public void onClick(View v) {
        mContext.showServer(v);
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Clears before adding, so each call replaces the rows. A null product list makes addAll throw
     * NullPointerException after the list has already been cleared.
     */
    public void addItems(OrderDetailBean data) {
        orderState = data.orderStatus;
        mlist.clear();
        mlist.addAll(data.orderSelfProductResDto);
        notifyDataSetChanged();
    }


}
