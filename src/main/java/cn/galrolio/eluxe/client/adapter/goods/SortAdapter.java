package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListItem;

import java.util.List;

/*******************************
 * Description: 按首字母(A-Z, #)排列的品牌列表, 与 SideBar 一起使用
 *******************************/
public class SortAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list itself, with FirstPinYin set on every item; the caller fills it and
     * notifies.
     */
    private List<BrandListItem> mlist;

    public SortAdapter(Context context, List<BrandListItem> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_brand, parent, false);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tvLetter);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BrandListItem item = mlist.get(position);
        // 字母的第一个品牌上方显示该字母
        if (position == getPositionForSelection(item.FirstPinYin.charAt(0))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(item.FirstPinYin);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(item.brandEngName);
        return convertView;
    }

    /**
     * Position of the first brand under the letter, or -1 when none has it.
     */
    public int getPositionForSelection(char selection) {
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).FirstPinYin.charAt(0) == selection) {
                return i;
            }
        }
        return -1;
    }

    private class ViewHolder {
        TextView tvLetter;
        TextView tvName;
    }
}
