/*
 * Drives the shopping cart list inside ShoppingCarFragment: each row shows a ShoppingCartItem with
 * a checkbox, a price, a quantity stepper and actions for details, move-to-collection and delete.
 * Ticking rows sets isDeleteChecked on the items, and those flags feed the total, the id lists and
 * the pay list. A quantity change records the row in selectedIndex and asks ShoppingCartPre to
 * update it; when the reply arrives, updateShoppingCarGoods writes the new quantity to that row.
 * setAllCheckedListener must be called before any checkbox change or setAllChecked, since both
 * call the listener without a null check.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.presenter.goods.ShoppingCartPre;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.customView.AmountView;
import cn.galrolio.eluxe.client.ui.fragment.ShoppingCarFragment;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter {

    /**
     * Holds -1 until the first quantity change, then the row whose quantity update was last
     * requested.
     */
    private int selectedIndex = -1;

    private ShoppingCarFragment fragment;
    /**
     * Quantity updates go through this presenter, while detail, collect and delete actions use
     * fragment.presenter.
     */
    private ShoppingCartPre presenter;
    private ArrayList<ShoppingCartItem> items = new ArrayList<>();

    private AllCheckedListener listener;

    public interface AllCheckedListener {
        /**
         * Called with the all-ticked state and the new total whenever a row's box or the
         * select-all state changes; this adapter never calls the one-argument form.
         */
        void onAllChecked(boolean checked, double total);

        void onAllChecked(double total);
    }

    private LayoutInflater inflater;

    public ShoppingCartAdapter(ShoppingCarFragment fragment, ShoppingCartPre presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
        inflater = fragment.getLayoutInflater();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ShoppingCarViewHolder) viewHolder).bindData(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ShoppingCarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_shopping_cart, viewGroup, false);
        return new ShoppingCarViewHolder(v);
    }

    /**
     * 修改购物车Item
     * <p>
     * 更改购物车item商品数量
     */
    public int updateShoppingCarGoods(boolean isSuccess, int quantity) {
        // Applies the quantity to the row remembered by onAmountChange, but only when isSuccess is true.
        // Precondition: an amount change has happened, so the index is not -1. The index is
        // returned so the caller can refresh that row.
        if (isSuccess) {
            items.get(selectedIndex).quantity = quantity;
        }

        return selectedIndex;
    }

    class ShoppingCarViewHolder extends RecyclerView.ViewHolder
            implements CompoundButton.OnCheckedChangeListener, AmountView.OnAmountChangeListener, View.OnClickListener {

        private CheckBox checkBox;
        private ImageView img;
        private TextView nameTV;
        private TextView oldNewTV;
        private TextView tv_brandName;
        private PriceView priceView;
        private AmountView mAmountView;
        private TextView tv_no;
        private LinearLayout LL_item;

        private TextView item_collect;
        private TextView item_delete;

        private int position;

        public ShoppingCarViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.sopping_cart_check_box);
            img = (ImageView) itemView.findViewById(R.id.sopping_cart_img);
            tv_brandName = (TextView) itemView.findViewById(R.id.tv_brandName);
            nameTV = (TextView) itemView.findViewById(R.id.sopping_cart_name);
            oldNewTV = (TextView) itemView.findViewById(R.id.sopping_cart_old_new);
            priceView = (PriceView) itemView.findViewById(R.id.sopping_cart_price);
            mAmountView = (AmountView) itemView.findViewById(R.id.amount_view);
            tv_no = (TextView) itemView.findViewById(R.id.tv_no);
            LL_item = (LinearLayout) itemView.findViewById(R.id.LL_item);

            item_collect = (TextView) itemView.findViewById(R.id.item_collect);
            item_delete = (TextView) itemView.findViewById(R.id.item_delete);

            // Each listener is set once per holder and reads the current position field, so
            // rebinding points it at the new row.
            mAmountView.setOnAmountChangeListener(this);

            LL_item.setOnClickListener(this);
            item_collect.setOnClickListener(this);
            item_delete.setOnClickListener(this);

            // Forces the row to full width whatever its layout declares; the params exist because
            // the view was inflated against its parent.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(layoutParams);


        }

        public void bindData(int i) {
            position = i;
            ShoppingCartItem shoppingCartItem = items.get(i);
            // The listener is detached while the stored tick is restored, so setChecked does not
            // run onCheckedChanged and fire the all-checked callback during binding; it is
            // reattached right after.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setVisibility(View.VISIBLE);

            checkBox.setChecked(shoppingCartItem.isDeleteChecked);
            checkBox.setOnCheckedChangeListener(this);
            tv_brandName.setText(shoppingCartItem.brandName);
            nameTV.setText(shoppingCartItem.productSales);
            UserUtils.setGoodsQualityName(oldNewTV,shoppingCartItem.qualityName);
            priceView.setPrice(shoppingCartItem.salesPrice);

            ImageLoader.load(img.getContext(), shoppingCartItem.imgPath, R.mipmap.icon_good_bg, img);

            mAmountView.setSalesNumber(shoppingCartItem.getShelfAmount());
            mAmountView.setAmount(shoppingCartItem.quantity);

            // With no stock the stepper is hidden and tv_no is shown instead, so the quantity of
            // that row cannot be changed.
            if (shoppingCartItem.getShelfAmount() == 0) {
                mAmountView.setVisibility(View.GONE);
                tv_no.setVisibility(View.VISIBLE);
            } else {
                mAmountView.setVisibility(View.VISIBLE);
                tv_no.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {

            // All three click targets act on the item at this holder's bound position.
            ShoppingCartItem toDealItem = items.get(position);
            if (view.getId() == R.id.LL_item) { // 商品详情
                Intent intent = new Intent(fragment.getActivity(), GoodDetailsActivity.class);
                intent.putExtra("goodsId", toDealItem.id);
                fragment.startActivity(intent);
            } else if (view.getId() == R.id.item_collect) { // 移至收藏夹
                fragment.presenter.moveToCollect(toDealItem.id);
            } else if (view.getId() == R.id.item_delete) { // 单商品 删除
                fragment.presenter.deleteSingeOrder(toDealItem.id);

            }

        }

        @Override
        public void onAmountChange(View view, int amount) {
            ShoppingCartItem mItemBean = items.get(position);
            // Recorded before the stock check so that updateShoppingCarGoods can later tell which
            // row the reply belongs to.
            selectedIndex = position;

            // Example: with stock 3 the user steps to 4; a toast appears, the stepper goes back to
            // 3 and no request is sent.
            if (amount > mItemBean.getShelfAmount()) {
                fragment.showToast("库存不足");
                mAmountView.setAmount(amount - 1);
                return;
            }
            presenter.updateShoppingCarGoods(amount, mItemBean.id);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Updates the item's flag, then recomputes the all-ticked state and the total for the
            // listener.
            items.get(position).isDeleteChecked = b;
            checkSelete();
        }
    }


    private void checkSelete() {

        // Stays true for an empty cart, so the listener then gets true with a total of 0.
        boolean ischecked = true;

        for (ShoppingCartItem item : items) {
            if (!item.isDeleteChecked) {
                ischecked = false;
                break;
            }
        }

        listener.onAllChecked(ischecked, getTotal());

    }


    /**
     * 得到选中的sku
     */
    public List<Integer> getToDeleteSkuIds() {
        // Collects the ids of ticked items in list order, or an empty list when none are ticked.
        List<Integer> list = new ArrayList<>();
        for (ShoppingCartItem item : items) {
            if (item.isDeleteChecked) {
                list.add(item.id);
            }
        }
        return list;
    }

    /**
     * 得到购物车中选中商品总价
     */
    public double getTotal() {
        double total = 0;
        for (ShoppingCartItem item : items) {
            if (item.isDeleteChecked) {
                // An out-of-stock item adds nothing to the total, even when ticked.
                if (item.getShelfAmount() == 0) {
                    continue;
                }
                // The quantity is capped at stock: price 10.0, quantity 5 and stock 3 give a
                // subtotal of 30.0.
                int count = (item.quantity <= item.getShelfAmount()) ? item.quantity : item.getShelfAmount();
                double subtotal = item.salesPrice * count;


                total += subtotal;
            }
        }
        return total;
    }

    /**
     * 下单 付款 Id
     */
    public List<Integer> getDeleteArr() {
        // Returns the ids of ticked items, the same selection as getToDeleteSkuIds.
        ArrayList<Integer> list = new ArrayList<>();
        for (ShoppingCartItem item : items) {
            if (item.isDeleteChecked) {
                list.add(item.id);
            }
        }
        return list;
    }

    /**
     * 准备付款的Item
     */
    public ArrayList<ShoppingCartItem> getPayItem() {

        // Holds the ticked items themselves, including out-of-stock ones that getTotal skips.
        ArrayList<ShoppingCartItem> list = new ArrayList<>();
        for (ShoppingCartItem item : items) {
            if (item.isDeleteChecked) {
                list.add(item);
            }
        }
        return list;

    }


    /**
     * 全选有改动
     */
    public void setAllChecked(boolean isChecked) {
        // Sets every item's flag, then reports the state and total; rows show the change only
        // after the owner refreshes the list.
        for (ShoppingCartItem item : items) {
            item.isDeleteChecked = isChecked;
        }
        listener.onAllChecked(isChecked, getTotal());

    }

    public void setAllCheckedListener(AllCheckedListener listener) {
        this.listener = listener;
    }


    /**
     * Appends without notifying, so clear followed by addItems replaces the cart.
     */
    public void addItems(Collection<ShoppingCartItem> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public void clear() {
        items.clear();
    }

}
