/*
 * Shows the user's addresses in a RecyclerView, one row each with name, formatted phone, full
 * address and a default marker. addItems replaces the list and moves the default address to the
 * front. setDefaultItem and the set-default click each leave only one isDefult flag true. Clicks
 * on a row, delete, edit or set-default go to a ReceiveAddressListener, which must be set before
 * any click because onClick calls it without a check. None of the changing methods notify the
 * RecyclerView, so callers refresh it themselves.
 */
package cn.galrolio.eluxe.client.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; each row reads its data straight from this list by index.
     */
    private ArrayList<UserAddressBean> items = new ArrayList<>();
    /**
     * Receives every click; set through setAddressListener.
     */
    private ReceiveAddressListener addressListener;
    /**
     * -1 means nothing is checked, and getChecked then returns null.
     */
    private int checkedPosition = -1;
    private Context mContext;
    //判断是哪个页面
    private int isFrom;

    /**
     * isFrom is read in bind: 1 makes the row itself unclickable and shows the set-default area, 2
     * makes the row clickable, and any other value changes neither.
     */
    public SelectAddressAdapter(Context context, int isFrom) {
        this.mContext = context;
        this.isFrom = isFrom;
    }

    public void setAddressListener(ReceiveAddressListener addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SelectAddressHolder(inflater.inflate(R.layout.item_select_address, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectAddressHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    /**
     * Replaces the list, then moves the default address to index 0. With no default, defaultIndex stays 0 and
     * the order is unchanged. With several defaults, the last one flagged is moved.
     */
    public void addItems(List<UserAddressBean> list) {
        clear();
        items.addAll(list);
        int defaultIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).defaultAddress == 1) {

                // Only flagged items get isDefult set to true; the others keep whatever isDefult
                // value they came in with.
                items.get(i).isDefult = true;

                defaultIndex = i;
            }
        }

        //把默认地址放到第一项
        if (list != null && list.size() > 0) {
            // Example: with the default at index 2 of [a,b,c,d], c is removed and reinserted at 0,
            // giving [c,a,b,d], and the rest keep their order. The size check above matters
            // because removing index 0 from an empty list would throw.
            items.add(0, items.remove(defaultIndex));
        }
    }

    /**
     * Later items shift down one index, and holders keep their old position until they are bound
     * again.
     */
    public void removeItem(int position) {
        items.remove(position);
    }

    /**
     * Clears every flag except the one at position, then moves that item to the front. Example:
     * position 3 in [a,b,c,d] gives [d,a,b,c] with only d flagged. Position must be between 0 and
     * size-1, or the remove call throws.
     */
    public void setDefaultItem(int position) {

        for (int i = 0; i < items.size(); i++) {

            if (i == position) {

                items.get(i).isDefult = true;

            } else {

                items.get(i).isDefult = false;

            }

        }
        items.add(0, items.remove(position));
    }

    /**
     * 得到被选中的地址
     */
    public UserAddressBean getChecked() {
        // Returns null when nothing is checked or the list is empty.
        if (checkedPosition < 0 || items.size() == 0) {
            return null;
        }
        return items.get(checkedPosition);
    }


    /**
     * Caches the row's views and the index it was last bound to. One onClick handles the row,
     * delete, edit and set-default views by comparing ids.
     */
    class SelectAddressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
        TextView deleteAddress;
        TextView updateAddress;
        /**
         * Set in bind and read by onClick to pick the item the row shows.
         */
        private int position;
        //设为默认地址图片
        ImageView imageView2;
        //设为默认地址
        TextView tv_setDefault;
        //设置默认地址父布局
        LinearLayout LL_setDefaultLayout;

        SelectAddressHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.select_address_name);
            phoneTv = itemView.findViewById(R.id.select_address_phone);
            addressTv = itemView.findViewById(R.id.select_address_address);
            deleteAddress = itemView.findViewById(R.id.tv_delete_receive_address);
            updateAddress = itemView.findViewById(R.id.tv_update_receive_address);
            LL_setDefaultLayout = itemView.findViewById(R.id.LL_setDefaultLayout);

            imageView2 = itemView.findViewById(R.id.imageView2);
            tv_setDefault = itemView.findViewById(R.id.tv_setDefault);

            itemView.setOnClickListener(this);
            deleteAddress.setOnClickListener(this);
            updateAddress.setOnClickListener(this);

            LL_setDefaultLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // Any id not matched below, including the row's root view, ends in selectAddress.
            if (view.getId() == R.id.tv_delete_receive_address) {

                addressListener.deleteAddress(items.get(position), position);

            } else if (view.getId() == R.id.tv_update_receive_address) {

                addressListener.updateAddress(items.get(position));

            } else if (view.getId() == R.id.LL_setDefaultLayout) {
                //点击设置默认
                // 先把所有的defult都设置成false
                for (UserAddressBean address : items) {
                    // The flags change here before the listener is called, but unlike
                    // setDefaultItem the list is not reordered. The listener gets the index as it
                    // was when the row was bound.
                    address.isDefult = false;
                }
                //再把自己设置成true
                items.get(position).isDefult = true;
                addressListener.setDefaultAddress(items.get(position), position);

            } else {

                addressListener.selectAddress(items.get(position));

            }

        }

        public void bind(int position) {

            // When isFrom is neither 1 nor 2, the row's clickable state and the set-default area's
            // visibility stay as they were, including whatever state a recycled view last had.
            if (isFrom == 1) {

                itemView.setClickable(false);

                LL_setDefaultLayout.setVisibility(View.VISIBLE);

            } else if (isFrom == 2) {

                itemView.setClickable(true);

            }

            // The icon and label follow isDefult, so they update only when the row is bound again.
            if (items.get(position).isDefult) {

                imageView2.setBackgroundResource(R.mipmap.select_true);
                tv_setDefault.setText("默认地址");

            } else {

                imageView2.setBackgroundResource(R.mipmap.select_false);
                tv_setDefault.setText("设为默认地址");

            }

            // Stored so onClick can find this row's item.
            this.position = position;
            UserAddressBean address = items.get(position);
            nameTv.setText(address.customerName);
            phoneTv.setText(UserUtils.phoneNumberFormat2(address.customerPhone));
            // Province, city, district and detail are joined with no separator.
            addressTv.setText(address.province
                    + address.city
                    + address.district
                    + address.addressDetail);
        }
    }

    /**
     * One callback for each click action. Position arguments are indices into the adapter list at
     * the time the row was bound.
     */
    public interface ReceiveAddressListener {

        void selectAddress(UserAddressBean item);

        void deleteAddress(UserAddressBean item, int position);

        void updateAddress(UserAddressBean item);

        void setDefaultAddress(UserAddressBean item, int position);
    }
}
