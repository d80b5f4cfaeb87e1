package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodDetailListBean;

import java.util.ArrayList;
import java.util.List;

/*******************************
 * Description: 商品详情 属性列表(品牌: xx)
 *******************************/
public class GoodDetailListAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodDetailListBean> mlist = new ArrayList<>();

    public GoodDetailListAdapter(Context context) {
        mContext = context;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_good_detail_list, parent, false);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodDetailListBean bean = mlist.get(position);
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
        mlist.addAll(list);
        notifyDataSetChanged();
    }
}
