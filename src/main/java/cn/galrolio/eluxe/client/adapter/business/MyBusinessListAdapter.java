/*
 * RecyclerView adapter for the user's business orders. Each row shows the order number prefixed by
 * the business name, a state text from OrderUtil, the image, brand, category and expected price,
 * and a tap opens BusinessDetailActivity for that order. The caller sets the name, pages items in
 * with addItems or empties them with clear, and then notifies the adapter itself, since neither
 * method does. This one adapter is the click listener for every row and finds the item through the
 * position stored in the row's tag.
 */
package cn.galrolio.eluxe.client.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.order.SaleOrderListBean;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessDetailActivity;
import cn.galrolio.eluxe.client.utils.OrderUtil;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/*******************************
 * Description: 我的业务(寄卖/鉴定...)列表适配器
 *******************************/
public class MyBusinessListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<SaleOrderListBean.SaleOrderItem> mList = new ArrayList<>();
    /**
     * 业务名称, e.g. "寄卖", shown at the head of every row.
     */
    private String name;

    public MyBusinessListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Call before the rows are bound. While name is still null, string concatenation prints a
     * heading such as "null单号: 12".
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_my_business, viewGroup, false);
        return new BusinessHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BusinessHolder holder = (BusinessHolder) viewHolder;
        SaleOrderListBean.SaleOrderItem item = mList.get(position);
        holder.tv_orderNum.setText(name + "单号: " + item.id);
        holder.tv_order_state.setText(OrderUtil.getBusinessOrderState(item.applyStatus));
        ImageLoader.load(mContext, item.imgPath, R.mipmap.icon_good_bg, holder.imageView);
        holder.tv_brand.setText(item.brandName);
        holder.tv_class.setText("商品品类: " + item.className);
        // The price text is set for every row and then hidden for applyType 3 and above.
        // Visibility is reset on each bind, so a hidden price never carries over to a recycled
        // row.
        holder.tv_price.setText("期望的价格: ¥ " + UserUtils.keepTwoDecimal(item.price));
        // 只有回收(1)、寄卖(2)填写期望价格, 同提交页
        holder.tv_price.setVisibility(item.applyType >= 3 ? View.GONE : View.VISIBLE);
        // The tag is the adapter position at bind time. onClick reads it back to find the item, so
        // the list must not change between binding and a tap without a notify.
        holder.LL_body.setTag(position);
        holder.LL_body.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 查看业务详情, with the same "id" and "applyType" extras BusinessDetailActivity reads.
     */
    @Override
    public void onClick(View v) {
        // The Integer cast matches the position tag set in onBindViewHolder.
        SaleOrderListBean.SaleOrderItem item = mList.get((Integer) v.getTag());
        Intent intent = new Intent(mContext, BusinessDetailActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("applyType", item.applyType);
        mContext.startActivity(intent);
    }

    /**
     * Appends a page and ignores null. The caller refreshes the list.
     */
    public void addItems(List<SaleOrderListBean.SaleOrderItem> list) {
        if (list != null) mList.addAll(list);
    }

    public void clear() {
        mList.clear();
    }

    class BusinessHolder extends RecyclerView.ViewHolder {
        View LL_body;
        TextView tv_orderNum;
        TextView tv_order_state;
        ImageView imageView;
        TextView tv_brand;
        TextView tv_class;
        TextView tv_price;

        BusinessHolder(View itemView) {
            super(itemView);
            LL_body = itemView.findViewById(R.id.LL_body);
            tv_orderNum = (TextView) itemView.findViewById(R.id.tv_orderNum);
            tv_order_state = (TextView) itemView.findViewById(R.id.tv_order_state);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tv_brand = (TextView) itemView.findViewById(R.id.tv_brand);
            tv_class = (TextView) itemView.findViewById(R.id.tv_class);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
