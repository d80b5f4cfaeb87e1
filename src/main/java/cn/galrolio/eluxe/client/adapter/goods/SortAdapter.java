/*
 * List adapter for brands sorted under letter headings. Each row shows the brand name, and the
 * first row of each letter also shows that letter as a header. getPositionForSelection decides in
 * getView which row carries the header, and it is public so other code can find a letter's first
 * row. This works only if items are grouped by FirstPinYin and every FirstPinYin is non-empty,
 * since charAt(0) is read for each.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListItem;
import cn.tornerio.libs.ui.view.MyBaseAdapter;

import java.util.List;

/*******************************
 * Description: 按首字母(A-Z, #)排列的品牌列表, 与 SideBar 一起使用
 *******************************/
public class SortAdapter extends MyBaseAdapter<BrandListItem> {

    /**
     * Holds the caller's list itself, with FirstPinYin set on every item; the caller fills it and
     * notifies.
     */
    public SortAdapter(Context context, List<BrandListItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_sort_brand, parent, false);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tvLetter);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: for letters A, A, B at rows 0 to 2, 'A' maps to 0 and 'B' to 2, so rows 0 and 2
        // show a header and row 1 hides it.
        BrandListItem item = getItem(position);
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
        // This is a linear scan, and getView runs it for every bound row, so binding cost grows
        // with the list length.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).FirstPinYin.charAt(0) == selection) {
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
