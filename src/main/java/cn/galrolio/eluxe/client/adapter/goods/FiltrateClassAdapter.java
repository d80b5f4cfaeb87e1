/*
 * List adapter for choosing a category filter. Each row shows the class name: with a red border
 * and text03 colour when the bean's select flag is set, or with the plain edit background and
 * black text otherwise. Selection lives in the beans themselves, so the caller toggles select and
 * then reloads through addItem to redraw.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.tornerio.libs.ui.view.MyBaseAdapter;

import java.util.List;

/*******************************
 * Description: 挑选分类列表适配器
 *******************************/
public class FiltrateClassAdapter extends MyBaseAdapter<ClasslyBean> {
    /**
     * Kept for looking up the text colours on each bind.
     */
    private Context mContext;

    public FiltrateClassAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FiltrateViewHolder filtrateViewHolder;
        if (convertView == null) {
            filtrateViewHolder = new FiltrateViewHolder();
            // Inflated with a null parent, so the layout root's own layout params are not applied
            // to the row.
            convertView = layoutInflater.inflate(R.layout.item_filtrate_brand, null);
            filtrateViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(filtrateViewHolder);
        } else {
            filtrateViewHolder = (FiltrateViewHolder) convertView.getTag();
        }
        ClasslyBean bean = getItem(position);
        filtrateViewHolder.tvName.setText(bean.className);
        // Both branches set background and colour, so a recycled row never keeps the previous
        // row's highlight.
        if (bean.select) {
            filtrateViewHolder.tvName.setBackgroundResource(R.drawable.borde_bg_red);
            filtrateViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.text03));
        } else {
            filtrateViewHolder.tvName.setBackgroundResource(R.drawable.shape_edit_bg2);
            filtrateViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    /***
     * Description:模块数据适配容器
     */
    private class FiltrateViewHolder {
        TextView tvName;
    }

    /**
     * Replaces the items and refreshes. Callers pass their own list again after refilling it, and
     * read taps from that list by position, so both lists must hold the same items in order.
     */
    public void addItem(List<ClasslyBean> c) {
        replaceItems(c);
    }
}
