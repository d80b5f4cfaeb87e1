/*
 * List adapter for the share sheet. Each row shows one platform's icon, given as a drawable
 * resource id, and its name, both taken from the ShareBean list passed to the constructor.
 */
package cn.galrolio.eluxe.client.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.ShareBean;
import cn.tornerio.libs.ui.view.MyBaseAdapter;

import java.util.List;

/*******************************
 * Description: 分享平台(图标和名称)
 *******************************/
public class ShareAdapter extends MyBaseAdapter<ShareBean> {

    public ShareAdapter(Context context, List<ShareBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The holder is stored in the tag on first inflate, so a recycled row only rebinds its
            // icon and name.
            convertView = layoutInflater.inflate(R.layout.item_share, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareBean bean = getItem(position);
        // icon must be a valid drawable resource id, because setImageResource resolves it
        // directly.
        holder.imageView.setImageResource(bean.icon);
        holder.tvName.setText(bean.name);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView tvName;
    }
}
