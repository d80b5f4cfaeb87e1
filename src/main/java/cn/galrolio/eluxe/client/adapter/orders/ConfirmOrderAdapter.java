/*
 * Drives the confirm-order screen as one list: an address header at position 0, one row per cart
 * item, and a totals footer at the end. The activity supplies items through addItems and the
 * chosen address through setAddress, and each holder reads this shared state when bound. Changing
 * a quantity in a row updates the item and rebinds the whole list. Binding the footer recomputes
 * the total and pushes it back to the activity. Tapping the header opens address selection for a
 * result that the hosting activity receives.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.ui.activity.order.ConfirmOrderAct;
import cn.galrolio.eluxe.client.ui.activity.user.SelectAddressAct;
import cn.galrolio.eluxe.client.ui.customView.AmountView;
import cn.galrolio.eluxe.client.utils.ContextUtils;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the confirm-order list: header (address), cart items, footer (totals).
 */
public class ConfirmOrderAdapter extends RecyclerView.Adapter {
    private List<ShoppingCartItem> items = new ArrayList<>();
    private UserAddressBean address;
    /**
     * Kept as a field but rebuilt on every header tap.
     */
    private Intent intent;
    ConfirmOrderAct activity;

    public ConfirmOrderAdapter(ConfirmOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // View types are 0 for the header, 1 for a cart item, and anything else for the footer,
        // matching getItemViewType.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_confirm_order_header, parent, false);
            holder = new HeaderHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_sopping_cart1, parent, false);
            holder = new ItemHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_confirm_order_footer, parent, false);
            holder = new FooterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows start at adapter position 1, so position − 1 is the index into items.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.setData();
        } else if (viewType == 1) {
            ((ItemHolder) holder).setData(position - 1);
        } else {
            ((FooterHolder) holder).setData();
        }
    }

    @Override
    public int getItemCount() {
        // Two extra slots hold the header and footer, so an empty cart still shows both.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With three items the count is 5: position 0 is the header, positions 1–3 are items
        // (indexes 0–2), and position 4 is the footer.
        return position == 0 ? 0 : position < (getItemCount() - 1) ? 1 : 2;
    }

    /**
     * Appends without notifying, and a null list throws NullPointerException.
     */
    public void addItems(List<ShoppingCartItem> list) {
        items.addAll(list);
    }

    public List<ShoppingCartItem> getItems() {
        return items;
    }

    /**
     * Sums price times quantity; for items at 99.5 × 2 and 10 × 1 the total is 209.0. Each call
     * also pushes the result to the activity, so the footer's two calls report it twice per bind.
     */
    public double getTotal() {
        double total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += items.get(i).salesPrice * items.get(i).getNumber();
        }
        activity.setTotalPrice(total);
        return total;
    }

    /**
     * Only stores the address; the header shows it on its next bind.
     */
    public void setAddress(UserAddressBean address) {
        this.address = address;
    }

    public UserAddressBean getAddress() {
        return address;
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.confirm_order_customer_phone)
        TextView customerPhoneTV;
        @InjectView(R.id.confirm_order_customer_address)
        TextView customerAddressTV;
        @InjectView(R.id.confirm_order_customer_name)
        TextView customerNameTV;
        @InjectView(R.id.confirm_order_address_hint)
        View addressHint;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            view.findViewById(R.id.confirm_order_address).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            intent = new Intent(v.getContext(), SelectAddressAct.class);
            intent.putExtra("isFrom", 2);
            intent.putExtra("title", "选择地址");
            // The activity is found from a view in this row and starts the screen for result with
            // request code 102, so the result goes to that activity, not to this adapter.
            Activity holderActivity = ContextUtils.getActivity(customerNameTV);
            holderActivity.startActivityForResult(intent, 102);
        }

        public void setData() {
            // With no address only the hint shows. The address text becomes INVISIBLE rather than
            // GONE, so it keeps its space while the phone and name collapse.
            if (address != null) {
                addressHint.setVisibility(View.GONE);
                customerPhoneTV.setVisibility(View.VISIBLE);
                String telPhone = UserUtils.phoneNumberFormat2(address.customerPhone);
                customerPhoneTV.setText(telPhone);
                customerAddressTV.setVisibility(View.VISIBLE);
                // Province, city, district and detail are joined with no separator.
                customerAddressTV.setText(address.province +address.city+ address.district + address.addressDetail);
                customerNameTV.setVisibility(View.VISIBLE);
                customerNameTV.setText(address.customerName);
            } else {
                addressHint.setVisibility(View.VISIBLE);
                customerPhoneTV.setVisibility(View.GONE);
                customerAddressTV.setVisibility(View.INVISIBLE);
                customerNameTV.setVisibility(View.GONE);
            }
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder implements AmountView.OnAmountChangeListener {
        @InjectView(R.id.checkBox)
        CheckBox checkBox;
        @InjectView(R.id.sopping_cart_img)
        ImageView img;
        @InjectView(R.id.sopping_cart_name)
        TextView nameTV;
        @InjectView(R.id.sopping_cart_old_new)
        TextView oldGradeTV;
        @InjectView(R.id.sopping_cart_price)
        PriceView goodsPriceView;
        @InjectView(R.id.amount_view)
        AmountView mAmountView;
        @InjectView(R.id.tv_no)
        TextView tv_no;
        @InjectView(R.id.view_line)
        View view_line;
        /**
         * Index into items, set on every bind so the amount listener edits the item that the
         * reused row now shows.
         */
        private int position;

        ItemHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }


        public void setData(int position) {
            this.position = position;
            ShoppingCartItem item = items.get(position);
            // The selection checkbox in the cart layout is always hidden on this screen.
            checkBox.setVisibility(View.GONE);
            ImageLoader.load(ContextUtils.getActivity(img), item.imgPath, R.mipmap.icon_good_bg, img);
            nameTV.setText(item.productSales);
            UserUtils.setGoodsQualityName(oldGradeTV,item.qualityName);
            goodsPriceView.setPrice(item.salesPrice);
            mAmountView.setSalesNumber(item.getShelfAmount());
            mAmountView.setAmount(item.getNumber());
            mAmountView.setOnAmountChangeListener(this);

            // With zero stock, the quantity control is replaced by the out-of-stock label.
            if (item.getShelfAmount() == 0) {
                mAmountView.setVisibility(View.GONE);
                tv_no.setVisibility(View.VISIBLE);
            } else {
                mAmountView.setVisibility(View.VISIBLE);
                tv_no.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAmountChange(View view, int amount) {
            // Stores the new amount first, then rebinds all rows, so the footer total reflects it.
            ShoppingCartItem item = items.get(position);
            item.quantity = amount;
            notifyDataSetChanged();
            // Amount 1 is exempt. Any other amount above the stock steps the control back by one
            // and shows a toast; for example, amount 6 with stock 5 sets the control to 5.
            if (amount != 1 && amount > item.getShelfAmount()) {
                mAmountView.setAmount(amount - 1);
                activity.showToast("库存不足");
            }
        }

    }

    class FooterHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.confirm_order_total_price)
        TextView totalPriceTV;
        @InjectView(R.id.confirm_order_pay_price)
        PriceView payPriceView;

        FooterHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void setData() {
            // Formats the total to two decimals after the yuan sign, so 209.0 becomes ¥209.00; the
            // pay view gets the same total from a second getTotal call.
            totalPriceTV.setText("\u00A5" + String.format("%.2f", getTotal()));
            payPriceView.setPrice(getTotal());
        }
    }
}
