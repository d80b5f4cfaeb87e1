package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.QualityListBean;

import java.util.List;

/*******************************
 * Description: 成色说明列表
 *******************************/
public class QualityListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list itself: the caller fills it and notifies.
     */
    private List<QualityListBean.QualityItem> mlist;

    public QualityListAdapter(Context context, List<QualityListBean.QualityItem> list) {
        mContext = context;
        mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quality, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QualityListBean.QualityItem item = mlist.get(position);
        holder.tvName.setText(item.qualityName);
        holder.tvRemark.setText(item.remark);
        return convertView;
    }

    private class ViewHolder {
        TextView tvName;
        TextView tvRemark;
    }
}
