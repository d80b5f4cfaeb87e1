package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;

import java.util.ArrayList;
import java.util.List;

/*******************************
 * Description: 选择品类列表
 *******************************/
public class SelectClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClasslyBean> mlist = new ArrayList<>();

    public SelectClassAdapter(Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(mlist.get(position).name);
        return convertView;
    }

    /**
     * Replaces the items with the caller's and refreshes; a null list leaves it empty.
     */
    public void addItemData(List<ClasslyBean> list) {
        mlist.clear();
        if (list != null) mlist.addAll(list);
        notifyDataSetChanged();
    }
}
