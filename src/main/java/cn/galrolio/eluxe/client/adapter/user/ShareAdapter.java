package cn.galrolio.eluxe.client.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.ShareBean;

import java.util.List;

/*******************************
 * Description: 分享平台(图标和名称)
 *******************************/
public class ShareAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShareBean> mlist;

    public ShareAdapter(Context context, List<ShareBean> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareBean bean = mlist.get(position);
        holder.imageView.setImageResource(bean.icon);
        holder.tvName.setText(bean.name);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView tvName;
    }
}
