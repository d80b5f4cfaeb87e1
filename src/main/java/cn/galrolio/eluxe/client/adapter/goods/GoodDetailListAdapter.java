/*
 * List adapter for product detail attributes, where each row pairs a title with its value from one
 * GoodDetailListBean. Rows are added through AddItem, which appends to the inherited items list,
 * so loading details twice without clearing shows them twice.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodDetailListBean;
import cn.tornerio.libs.ui.view.MyBaseAdapter;

import java.util.List;

/*******************************
 * Description: 商品详情 属性列表(品牌: xx)
 *******************************/
public class GoodDetailListAdapter extends MyBaseAdapter<GoodDetailListBean> {

    public GoodDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the list's row layout params
            // apply.
            convertView = layoutInflater.inflate(R.layout.item_good_detail_list, parent, false);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are overwritten on every bind, so nothing from a recycled row remains.
        GoodDetailListBean bean = getItem(position);
        holder.tvTitle.setText(bean.titleName);
        holder.tvName.setText(bean.name);
        return convertView;
    }

    private class ViewHolder {
        TextView tvTitle;
        TextView tvName;
    }

    /**
     * Appends the rows and refreshes the list.
     */
    public void AddItem(List<GoodDetailListBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }
}
