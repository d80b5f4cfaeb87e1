/*
 * Lists orders in a grouped RecyclerView adapter: each order is one group with a header for its id
 * and status, one row per product, and a footer with price and action buttons. A product-body or
 * footer click stores the group index in currentIndex and forwards to a registered listener. Once
 * the host finishes the operation it calls removeOrderItem or synOrderStateWhenOperateSucess,
 * which act on that stored group.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tornerio.sinter.base.ui.adapter.GroupAdapter;
import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderDetailBean;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderSelfProduct;
import cn.galrolio.eluxe.client.constants.PayConstant;
import cn.galrolio.eluxe.client.ui.Viewholds.OrderHolder;
import cn.galrolio.eluxe.client.utils.OrderUtil;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.List;

public class OrderAdapter extends GroupAdapter {

    private Context mContext;
    /**
     * Group index of the last clicked order, written by the body and footer click handlers; it
     * starts at 0, so the follow-up methods act on group 0 if called before any click.
     */
    private int currentIndex;//当前点击item的索引
    private OnPayClickListener onPayClickListener;
    private OnOperationClickListener onOperationClickListener;

    public OrderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Type 0 builds a header and 1 a product row, matching OrderGroup; every other type,
        // including OrderGroup's footer type 2, gets a FooterHolder.
        return viewType == 0 ? new HeadHolder(inflater.inflate(R.layout.item_flea_market_order_header, viewGroup, false)) :
                viewType == 1 ? new OrderHolder(inflater.inflate(R.layout.item_order, viewGroup, false)) :
                        new FooterHolder(inflater.inflate(R.layout.item_flea_market_order_footer, viewGroup, false));
    }

    @Override
    public void bindHeaderView(RecyclerView.ViewHolder holder, int position) {
        ((HeadHolder) holder).bind(position);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int positionInGroup, int positionInItem) {
        bind((OrderHolder) holder, positionInGroup, positionInItem);
    }

    @Override
    public void bindFooterView(RecyclerView.ViewHolder holder, int position) {
        ((FooterHolder) holder).bind(position);
    }

    /**
     * Looks up the group first and then the product by its index in orderSelfProductResDto, the
     * list OrderGroup.getItemCount counts, so positionInItem stays in range.
     */
    private void bind(OrderHolder holder, final int positionInGroup, int positionInItem) {
        final OrderGroup orderGroup = (OrderGroup) getGroup(positionInGroup);
        List<OrderSelfProduct> orderSelfProductResDto = orderGroup.order.orderSelfProductResDto;
        final OrderSelfProduct product = orderSelfProductResDto.get(positionInItem);
        ImageLoader.load(mContext, product.imgPath, R.mipmap.icon_good_bg, holder.imageView);
        holder.tv_name.setText(product.productSales);
        UserUtils.setGoodsQualityName(holder.tv_state, product.qualityName);
        holder.tv_price.setPrice(product.salesPrice);
        holder.tv_amount.setText("X " + product.number);
        // Sends the view-details label with distribution type 0 and no logistics number;
        // onOperationClickListener is called without a null check, so it must be registered before
        // the first click.
        holder.LL_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = positionInGroup;
                onOperationClickListener.operation("查看详情", orderGroup.order.id, 0, null);
            }
        });
    }

    //增加刷新的商品
    public void addItems(List<OrderDetailBean> orders) {
        // Appends one OrderGroup per order in list order; an order without a product list still
        // gets its header and footer.
        for (OrderDetailBean order : orders) {
            addGroup(new OrderGroup(order));
        }
    }

    public void removeOrderItem() {
        // Only an index at or past the group count is skipped, covering a list that shrank after
        // the click.
        if (currentIndex < getGroupCount()) {
            removeGroup(currentIndex);
        }
    }

    /**
     * Writes the status mapped from operationType into the last clicked order and returns its
     * group index for a refresh. For example, operation 2 stores 300, whose footer shows the
     * delete label with pay hidden. The index is returned even when it was out of range and
     * nothing changed.
     */
    public int synOrderStateWhenOperateSucess(int operationType) {
        if (currentIndex < getGroupCount()) {
            OrderGroup orderGroup = (OrderGroup) getGroup(currentIndex);
            orderGroup.order.orderStatus = getOrderStateByOperation(operationType);
        }
        return currentIndex;
    }

    private int getOrderStateByOperation(int operationType) {
        // 1 maps to 280, 2 to 300, 3 to 230 and any other value to 20, a status whose footer hides
        // both buttons.
        return operationType == 1 ? 280 : operationType == 2 ? 300 : operationType == 3 ? 230 : 20;
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public void setOnOperationClickListener(OnOperationClickListener onOperationClickListener) {
        this.onOperationClickListener = onOperationClickListener;
    }

    public interface OnPayClickListener {
        void pay(double price, String orderID, int payChannelId);
    }

    public interface OnOperationClickListener {
        //@param itemTxt (text,orderID,distributionType): 操作内容, 订单id, 配送方式id
        void operation(String itemTxt, String orderID, int distributionType, String logisticsNumber);
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        private TextView tv_orderNum;
        private TextView tv_orderState;

        HeadHolder(View v) {
            super(v);
            tv_orderNum = (TextView) v.findViewById(R.id.tv_orderNum);
            tv_orderState = (TextView) v.findViewById(R.id.tv_orderState);
        }

        /**
         * Uses its position as a group index and shows the order id with the label OrderUtil gives
         * for its status.
         */
        private void bind(int position) {
            OrderGroup orderGroup = (OrderGroup) getGroup(position);
            OrderDetailBean order = orderGroup.order;
            tv_orderNum.setText("订单号: " + order.id);
            tv_orderState.setText(OrderUtil.getOrderState(order.orderStatus));
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private PriceView tv_order_price;
        private TextView tv_cancel_order;
        private TextView tv_pay;
        /**
         * Group index captured in bind and read by onClick, so a click acts on the order this
         * footer was last bound to.
         */
        private int position;

        FooterHolder(View v) {
            super(v);
            tv_order_price = (PriceView) v.findViewById(R.id.tv_order_price);
            tv_cancel_order = (TextView) v.findViewById(R.id.tv_cancel_order);
            tv_pay = (TextView) v.findViewById(R.id.tv_pay);
        }

        private void bind(int position) {
            this.position = position;
            OrderGroup orderGroup = (OrderGroup) getGroup(position);
            OrderDetailBean order = orderGroup.order;
            tv_order_price.setPrice(order.initialPrice);
            // Recycled footers keep the previous order's visibility, so it is reset first; each
            // case then picks the label, which onClick later sends as the operation name.
            tv_cancel_order.setVisibility(View.VISIBLE);
            switch (order.orderStatus) {
                case 0:
                    tv_cancel_order.setText("取消订单");
                    // no pay button for payType 8
                    boolean canPay = order.payType != PayConstant.PAY_TYPE_REMITTANCE_;
                    tv_pay.setVisibility(canPay ? View.VISIBLE : View.GONE);
                    break;
                case 20:
                    // INVISIBLE keeps the button's space in the layout, unlike GONE in the default
                    // case.
                    tv_cancel_order.setVisibility(View.INVISIBLE);
                    tv_pay.setVisibility(View.GONE);
                    break;
                case 30:
                    tv_cancel_order.setText("确认收货");
                    tv_pay.setVisibility(View.GONE);
                    break;
                case 280:
                case 300:
                    tv_cancel_order.setText("删除订单");
                    tv_pay.setVisibility(View.GONE);
                    break;
                case 290:
                    tv_cancel_order.setText("删除订单");
                    tv_pay.setVisibility(View.GONE);
                    break;
                case 230:
                    tv_cancel_order.setText("删除订单");
                    tv_pay.setVisibility(View.GONE);
                    break;
                default:
                    tv_cancel_order.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    break;
            }
            // Both buttons use this holder as listener; the pay button is wired even while hidden.
            tv_cancel_order.setOnClickListener(this);
            tv_pay.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            currentIndex = position;
            if (v.getId() == R.id.tv_cancel_order) {
                // The visible label, set in bind from the status, tells the listener which action
                // was pressed, so changing a label in bind changes what the listener receives.
                String itemTxt = tv_cancel_order.getText().toString();
                OrderGroup orderGroup = (OrderGroup) getGroup(position);
                OrderDetailBean order = orderGroup.order;
                onOperationClickListener.operation(itemTxt, order.id, order.distributionType, order.logisticsNo);
            } else if (v.getId() == R.id.tv_pay) {
                OrderGroup orderGroup = (OrderGroup) getGroup(position);
                OrderDetailBean order = orderGroup.order;
                // Passes the order's payType as the payment-channel argument; onPayClickListener
                // has to be set before any pay click.
                onPayClickListener.pay(order.initialPrice, order.id, order.payType);
            }
        }
    }

    /**
     * Wraps one order with fixed types 0, 1 and 2 for header, product rows and footer; header and
     * footer are always present.
     */
    class OrderGroup extends GroupAdapter.Group {
        OrderDetailBean order;

        OrderGroup(OrderDetailBean order) {
            this.order = order;
        }

        @Override
        public int getHeaderType() {
            return 0;
        }

        @Override
        public int getItemType(int position) {
            return 1;
        }

        @Override
        public int getFooterType() {
            return 2;
        }

        @Override
        public int getItemCount() {
            // A null product list counts as zero rows.
            return order.orderSelfProductResDto == null ? 0 : order.orderSelfProductResDto.size();
        }

        @Override
        public boolean haveHeader() {
            return true;
        }

        @Override
        public boolean haveFooter() {
            return true;
        }
    }
}
