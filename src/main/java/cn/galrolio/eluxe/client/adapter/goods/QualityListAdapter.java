/*
 * List adapter that shows each condition grade's name with its remark text, one QualityItem per
 * row. It uses holder-in-tag reuse, so a recycled row only has its two texts rewritten.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.QualityListBean;
import cn.tornerio.libs.ui.view.MyBaseAdapter;

import java.util.List;

/*******************************
 * Description: 成色说明列表
 *******************************/
public class QualityListAdapter extends MyBaseAdapter<QualityListBean.QualityItem> {

    /**
     * Holds the caller's list itself: the caller fills it and notifies.
     */
    public QualityListAdapter(Context context, List<QualityListBean.QualityItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the list supplies the row's layout
            // params.
            convertView = layoutInflater.inflate(R.layout.item_quality, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder in the tag, which skips the findViewById lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        QualityListBean.QualityItem item = getItem(position);
        holder.tvName.setText(item.qualityName);
        holder.tvRemark.setText(item.remark);
        return convertView;
    }

    private class ViewHolder {
        TextView tvName;
        TextView tvRemark;
    }
}
