/*
 * List adapter that shows each category's name in a single text row, for picking a class.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.tornerio.libs.ui.view.MyBaseAdapter;

import java.util.Collections;
import java.util.List;

/*******************************
 * Description: 选择品类列表
 *******************************/
public class SelectClassAdapter extends MyBaseAdapter<ClasslyBean> {

    public SelectClassAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only the name text is rewritten.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_select_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(getItem(position).name);
        return convertView;
    }

    /**
     * Replaces the items with the caller's and refreshes; a null list leaves it empty.
     */
    public void addItemData(List<ClasslyBean> list) {
        // For example, a failed request that passes null yields zero rows instead of a
        // NullPointerException.
        replaceItems(list != null ? list : Collections.<ClasslyBean>emptyList());
    }
}
