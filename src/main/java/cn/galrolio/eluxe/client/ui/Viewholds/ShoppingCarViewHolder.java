/*
 * Caches one shopping-cart row's views for an adapter: selection checkbox, image, brand, name,
 * condition, price, a quantity control, plus collect and delete actions. All are resolved once in
 * the constructor by layout id.
 */
package cn.galrolio.eluxe.client.ui.Viewholds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.AmountView;

//购物车holder
public class ShoppingCarViewHolder extends RecyclerView.ViewHolder {
    /**
     * Defaults to 0 and the constructor leaves it unset, so any code reading it relies on it being
     * assigned during binding.
     */
    public int position;
    //        1.CheckBox--------checkbox
    //        2.ImageView--------默认图片
    //        3.品牌-----------限定XXS
    //        4.商品名称
    //        5.新旧程度
    //        6.价格
    //        7.数量
    public CheckBox checkBox;
    public ImageView img;
    public TextView tv_brandName;
    public TextView nameTV;
    public TextView oldNewTV;
    public PriceView priceView;
    public AmountView mAmountView;
    public TextView tv_no;

    public LinearLayout LL_item;
    public TextView item_collect;
    public TextView item_delete;

    /**
     * Several layout ids carry a sopping_cart prefix unlike the field names, so renaming a layout
     * id means updating the matching lookup here.
     */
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
    }
}
