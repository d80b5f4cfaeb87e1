/*
 * Shows one order's details as a single RecyclerView list: a header row with the receiver and
 * state, one row per product, and a footer row with totals, the order number and payment info.
 * setData stores the order bean and copies its product list into items. getItemCount and
 * getItemViewType derive the row layout from items, and each holder reads data and items from the
 * enclosing adapter when it is bound. Clicks either go back to the owning OrderDetailAct or copy
 * the order number.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderDetailBean;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderSelfProduct;
import cn.galrolio.eluxe.client.ui.activity.order.OrderDetailAct;
import cn.galrolio.eluxe.client.utils.OrderUtil;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter{

    /**
     * Holds the products shown between the header and the footer; list position p maps to items
     * index p - 1.
     */
    public List<OrderSelfProduct> items = new ArrayList<>();

    private OrderDetailAct activity;
    private LayoutInflater inflater;

    /**
     * Holds the current order. It is null until setData gets a non-null bean, and while it is null
     * the header and footer bind nothing.
     */
    private OrderDetailBean data;

    public OrderDetailAdapter(OrderDetailAct activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the product list rather than appending to it, so calling it twice does not
     * duplicate rows. A null bean or a null product list leaves items empty.
     */
    public void setData(OrderDetailBean data) {
        items.clear();
        this.data = data;
        if(data != null && data.orderSelfProductResDto != null){
            items.addAll(data.orderSelfProductResDto);
        }
    }

    /**
     * View type 0 gets the header layout, 1 gets a product row, and any other value gets the
     * footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == 0){
            View view = inflater.inflate(R.layout.item_order_detail_header,parent,false);
            holder = new HeaderHolder(view);
        }else if( viewType == 1){
            View view = inflater.inflate(R.layout.item_order_detail,parent,false);
            holder = new ItemHolder(view);
        }else{
            View view = inflater.inflate(R.layout.item_order_detail_footer,parent,false);
            holder = new FooterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so each cast matches the holder that
        // onCreateViewHolder made for that type.
        int viewType = getItemViewType(position);
        if( viewType == 0){
            ((HeaderHolder) holder).setData();
        }else if(viewType == 1){
            ((ItemHolder) holder).setData(position-1);
        }else{
            ((FooterHolder) holder).setData();
        }
    }

    @Override
    public int getItemCount() {
        // Adds two rows for the header and the footer, so the list still shows both when there are
        // no products.
        return items.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 products the count is 5: position 0 is type 0, positions 1 to 3 are type 1, and
        // position 4 is type 2. With no products the count is 2, so position 1 is already the
        // footer.
        return position == 0 ? 0 : position < getItemCount()-1 ? 1 : 2;
    }

    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.imageView)
        ImageView imageView;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_state)
        TextView tvState;
        @InjectView(R.id.tv_price)
        PriceView tvPrice;
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_service)
        TextView tvService;
        @InjectView(R.id.RL_logistics)
        RelativeLayout RLLogistics;

        ItemHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * position is already the items index, because onBindViewHolder has shifted it down by
         * one.
         */
        public void setData(int position) {
            OrderSelfProduct bean = items.get(position);
            ImageLoader.load(activity, bean.imgPath, R.mipmap.icon_good_bg, imageView);
            tvPrice.setPrice(bean.salesPrice);
            tvName.setText(bean.productSales);
            tvAmount.setText("X "+bean.number);
            UserUtils.setGoodsQualityName(tvState, bean.qualityName);
            // The logistics block is made visible, and the service text wired to onClick, only
            // when the order status is 230.
            if(data.orderStatus== 230){
                RLLogistics.setVisibility(View.VISIBLE);
                tvService.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Hands the clicked view to OrderDetailAct.showServer.
            activity.showServer(v);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_orderState)
        TextView tvOrderState;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_phone)
        TextView tvPhone;
        @InjectView(R.id.tv_address)
        TextView tvAddress;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void setData() {
            if(data != null){
                // The phone is formatted by UserUtils.phoneNumberFormat2 before display, and the
                // state text comes from OrderUtil.getOrderState.
                String telPhone = UserUtils.phoneNumberFormat2(data.receiverPhone);
                tvOrderState.setText(OrderUtil.getOrderState(data.orderStatus));
                tvName.setText(data.receiverName);
                tvPhone.setText(telPhone);
                tvAddress.setText(data.receiverAddress);
            }
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @InjectView(R.id.commodityTotalAmount)
        PriceView commodityTotalAmount;
        @InjectView(R.id.freight)
        TextView freight;
        @InjectView(R.id.orderTotalAmount)
        PriceView orderTotalAmount;
        @InjectView(R.id.tvPayType)
        TextView tvPayType;
        @InjectView(R.id.tvAccountName)
        TextView tvAccountName;
        @InjectView(R.id.tvAccount)
        TextView tvAccount;
        @InjectView(R.id.tvOpenBrankName)
        TextView tvOpenBrankName;
        @InjectView(R.id.tvUnionpayNo)
        TextView tvUnionpayNo;
        @InjectView(R.id.tvRemittanceCode)
        TextView tvRemittanceCode;
        @InjectView(R.id.tvRemark)
        TextView tvRemark;
        @InjectView(R.id.LLRemittancePay)
        LinearLayout LLRemittancePay;
        @InjectView(R.id.tv_orderNum)
        TextView tvOrderNum;
        @InjectView(R.id.tv_copy_order_id)
        TextView tvCopyOrderId;
        @InjectView(R.id.tv_submitTime)
        TextView tvSubmitTime;
        @InjectView(R.id.tv_submitType)
        TextView tvSubmitType;
        @InjectView(R.id.tv_PayTime)
        TextView tvPayTime;

        FooterHolder(View view) {
            super(view);
            ButterKnife.inject(this,view);
            // The copy listener is set once here rather than in setData, since the holder is
            // created once but may be bound many times.
            tvCopyOrderId.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Copies whatever text tvOrderNum currently shows, which is the label plus the order
            // id set in setData.
            UserUtils.copyContent(tvOrderNum.getText().toString());
        }

        public void setData() {
            if(data != null){
                tvOrderNum.setText("订单号： "+data.id);
                tvSubmitTime.setText("提交时间： "+data.createTime);
                // A payType of -1 leaves the payment method text unset. Likewise, a payTime that
                // the activity's isNull reports as empty leaves the pay time text unset.
                if(data.payType != -1){
                    tvSubmitType.setText("支付方式： "+ OrderUtil.getPayType(data.payType));
                }
                if(!activity.isNull(data.payTime)){
                    tvPayTime.setText("支付时间： "+(data.payTime));
                }
                // Both the goods total and the order total show initialPrice.
                commodityTotalAmount.setPrice(data.initialPrice);
                orderTotalAmount.setPrice(data.initialPrice);
                // Order status 0 hides the payment method and pay time lines even if they were
                // filled just above.
                if(data.orderStatus == 0){
                    tvSubmitType.setVisibility(View.GONE);
                    tvPayTime.setVisibility(View.GONE);
                }
            }
        }
    }
}
