/*
 * Backs a RecyclerView of shopping-cart rows, one ShoppingCartItem per row, and keeps each item's
 * checked flag and quantity in that list. Row holders write changes back into the shared items
 * list. A checkbox toggle sets isDeleteChecked, then reports the all-checked state and the
 * selected total through AllCheckedListener. A quantity step goes to the presenter after a stock
 * check. selectedIndex records which row last asked for a quantity change, so the presenter's
 * result can later be applied through updateShoppingCarGoods. The getters for total, ids and pay
 * items read only the checked items.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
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

import cn.tornerio.libs.APP;
import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.presenter.goods.ShoppingCartActPre;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.customView.AmountView;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ShoppingCartNewAdapter extends RecyclerView.Adapter {

    /**
     * Index of the row whose AmountView last fired onAmountChange. It stays -1 until the first
     * change, so updateShoppingCarGoods must only be called after such a change.
     */
    private int selectedIndex = -1;

    private Context mContext;
    private ShoppingCartActPre presenter;
    private AllCheckedListener listener;
    private DelectOrderOnclick delectOrderOnclick;
    private AddToCollectOnclick addToCollectListener;
    private LayoutInflater inflater;

    public ShoppingCartNewAdapter(Context mContext, ShoppingCartActPre presenter) {
        this.mContext = mContext;
        this.presenter = presenter;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Backing list shared by the adapter and every row holder; holders index it with their bound
     * position and change items in place.
     */
    private ArrayList<ShoppingCartItem> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ShoppingCarViewHolder) viewHolder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ShoppingCarViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params of the
        // parent's type, which the holder constructor then widens.
        View v = inflater.inflate(R.layout.item_shopping_cart, viewGroup, false);
        return new ShoppingCarViewHolder(v);
    }

    /**
     * Applies a quantity result to the row recorded in selectedIndex and returns that index so the
     * caller can refresh that one row. On failure the item keeps its old quantity, but the index
     * is still returned.
     */
    public int updateShoppingCarGoods(boolean isSuccess, int amount) {
        if (isSuccess) {
            items.get(selectedIndex).quantity = amount;
        }
        return selectedIndex;
    }


    /**
     * 判断购物车是否全选
     */
    private void checkSelete() {
        // Stops at the first unchecked item and reports false. It reports true only when every
        // item is checked, which includes an empty cart. The listener must be set before any
        // toggle reaches here.
        for (ShoppingCartItem it : items) {
            if (!it.isDeleteChecked) {
                listener.onAllChecked(false, getTotal());
                return;
            }
        }
        listener.onAllChecked(true, getTotal());
    }

    /**
     * 获取购物车选择的总金额
     */
    public double getTotal() {
        double num = 0;
        for (ShoppingCartItem i : items) {
            // Checked items with zero shelf stock are left out, and quantity is capped at stock:
            // quantity 5, stock 3, price 10.0 adds 30.0 to the total.
            if (i.isDeleteChecked && i.getShelfAmount() != 0) {
                int count = i.quantity <= i.getShelfAmount() ? i.quantity : i.getShelfAmount();
                num += i.salesPrice * count;
            }
        }
        return num;
    }

    /**
     * 获取购物车选择的商品id
     */
    public List<Integer> getDeleteArr() {
        // Collects the ids of checked items in list order, or an empty list when none are checked.
        ArrayList<Integer> temp = new ArrayList<>();
        for (ShoppingCartItem i : items) {
            if (i.isDeleteChecked) {
                temp.add(i.id);
            }
        }
        return temp;
    }

    /**
     * 获取购物车选择的商品
     * return ShoppingCartItem
     */
    public ArrayList<ShoppingCartItem> getPayItem() {
        // Adds the checked item objects themselves, so changes the receiver makes to them also
        // show in this adapter's rows.
        ArrayList<ShoppingCartItem> temp = new ArrayList<>();
        for (ShoppingCartItem i : items) {
            if (i.isDeleteChecked) {
                temp.add(i);
            }
        }
        return temp;
    }

    /**
     * 要删除的商品id
     * @return list
     */
    public List<Integer> getToDeleteSkuIds() {
        // Filters on isDeleteChecked and returns item ids in list order.
        List<Integer> ids = new ArrayList<>();
        for (ShoppingCartItem item : items) {
            if (item.isDeleteChecked) {
                ids.add(item.id);
            }
        }
        return ids;
    }

    /**
     * 删除选中的商品
     */
    private void removeBatchGoods() {
        // Removing through the iterator avoids the ConcurrentModificationException a for-each
        // removal would raise. No notify call is made, so the caller must refresh the view.
        for (Iterator<ShoppingCartItem> i = items.iterator(); i.hasNext(); ) {
            ShoppingCartItem p = i.next();
            if (p.isDeleteChecked) {
                i.remove();
            }
        }
    }


    /******************************************** 子类 *****************************************************/
    class ShoppingCarViewHolder extends RecyclerView.ViewHolder implements
            CompoundButton.OnCheckedChangeListener, AmountView.OnAmountChangeListener, View.OnClickListener {
        private ImageView img;
        private TextView nameTV, oldNewTV, tv_brandName, tv_no, item_collect, item_delete;
        private PriceView priceView;
        private CheckBox checkBox;
        private AmountView mAmountView;
        private LinearLayout LL_item;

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

            // The checkbox listener is attached in bindData instead, because it must be detached
            // around each rebind.
            mAmountView.setOnAmountChangeListener(this);

            LL_item.setOnClickListener(this);
            item_collect.setOnClickListener(this);
            item_delete.setOnClickListener(this);

            // Forces the row to span the full width of the RecyclerView, whatever width the layout
            // declares.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(params);
        }

        public void bindData(int position) {
            this.position = position;
            ShoppingCartItem data = items.get(position);

            // The listener is detached while the checked state is restored. Otherwise setChecked
            // on a reused row would fire onCheckedChanged and run checkSelete on every bind.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(data.isDeleteChecked);
            checkBox.setOnCheckedChangeListener(this);

            tv_brandName.setText(data.brandName);
            nameTV.setText(data.productSales);
            UserUtils.setGoodsQualityName(oldNewTV, data.qualityName);
            priceView.setPrice(data.salesPrice);

            ImageLoader.load(img.getContext(), data.imgPath, R.mipmap.icon_good_bg, img);

            mAmountView.setSalesNumber(data.getShelfAmount());
            mAmountView.setAmount(data.quantity);
            // Zero stock hides the quantity stepper and shows tv_no instead; getTotal likewise
            // ignores such items.
            if (data.getShelfAmount() == 0) {
                mAmountView.setVisibility(View.GONE);
                tv_no.setVisibility(View.VISIBLE);
            } else {
                mAmountView.setVisibility(View.VISIBLE);
                tv_no.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // position is the one captured in bindData. The id of that item is what the detail
            // screen and the presenter receive.
            ShoppingCartItem data = items.get(position);
            if (v.getId() == R.id.LL_item) {
                Intent intent = new Intent(mContext, GoodDetailsActivity.class);
                intent.putExtra("goodsId", data.id);
                mContext.startActivity(intent);

            } else if (v.getId() == R.id.item_collect) {
                presenter.moveToCollect(data.id);
            } else if (v.getId() == R.id.item_delete) {
                presenter.deleteSingeOrder(data.id);
            }
        }

        @Override
        public void onAmountChange(View view, int amount) {
            ShoppingCartItem data = items.get(position);
            selectedIndex = position;
            // Example: stock 3 and the stepper moved to 4, so the stepper is set back to 3 and a
            // toast is shown without calling the presenter. Within stock, the item's quantity is
            // not changed here; it waits for updateShoppingCarGoods to apply the presenter's
            // result.
            if (amount > data.getShelfAmount()) {
                mAmountView.setAmount(amount - 1);
                APP.getInstance().showToast("库存不足");
            } else {
                presenter.updateShoppingCarGoods(amount, data.id);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ShoppingCartItem item = items.get(position);
            // Writes the new flag into the item, then recomputes the all-checked state and total
            // for the listener.
            item.isDeleteChecked = isChecked;
            checkSelete();
        }
    }


    //全选的监听
    public interface AllCheckedListener {
        /**
         * Receives whether every item is checked, and the total of checked items that are in
         * stock.
         */
        void onAllChecked(boolean isAllChecked, double total);

        void onAllChecked(double total);
    }

    //全选
    public void setAllChecked(boolean isChecked) {
        // Only the data flags change here; visible checkboxes show the new state after the rows
        // are rebound.
        for (ShoppingCartItem item : items) {
            item.isDeleteChecked = isChecked;
        }
        listener.onAllChecked(isChecked, getTotal());
    }

    public void setAllCheckedListener(AllCheckedListener listener) {
        this.listener = listener;
    }

    //删除单个商品
    public interface DelectOrderOnclick {
        void delectOrder(int id);
    }

    //添加到收藏夹
    public void setAddToCollectListener(AddToCollectOnclick addToCollectListener) {
        this.addToCollectListener = addToCollectListener;
    }

    public interface AddToCollectOnclick {
        void addToCollect(int id);
    }

    public void setDelectOrderOnclick(DelectOrderOnclick delectOrderOnclick) {
        this.delectOrderOnclick = delectOrderOnclick;
    }

    /************************************* public ***************************************************/
    public void addItems(Collection<ShoppingCartItem> items) {
        // Appends without notifying the RecyclerView; a null collection is ignored.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void clear() {
        // Empties the list without notifying the RecyclerView.
        this.items.clear();
    }
}
