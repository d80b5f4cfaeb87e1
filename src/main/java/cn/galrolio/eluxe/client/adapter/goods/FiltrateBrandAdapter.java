/*
 * Shows brands as a list of name chips for filtering, with a selected brand drawn with a red
 * border and a different text colour. Brands are only ever appended through addItem, which also
 * redraws the list. getView decides per row whether it shows a brand or the more-brands entry. A
 * tap on that entry comes back through onClick, which starts SelectBrandAct for a result on the
 * hosting activity.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListItem;
import cn.galrolio.eluxe.client.ui.activity.goods.SelectBrandAct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*******************************
 * Description: 挑选品牌列表适配器
 *******************************/
public class FiltrateBrandAdapter extends BaseAdapter implements View.OnClickListener{
    private Activity mContext;
    private List<BrandListItem> mlist = new ArrayList<>();
    /**
     * Only the value 1 changes behaviour; 0 or any other value keeps the more-brands entry on the
     * last row.
     */
    private int singleBrand = 0;//0为初始值，1为只显示品牌，不显示“更多”入口

    public FiltrateBrandAdapter(Activity context) {
        mContext = context;
    }

    public FiltrateBrandAdapter(Activity context, int singleBrand) {
        mContext = context;
        this.singleBrand = singleBrand;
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
        FiltrateViewHolder filtrateViewHolder;
        // The holder is stored as the view's tag, so a reused row skips the findViewById lookups.
        if (convertView == null) {
            filtrateViewHolder = new FiltrateViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filtrate_brand, null);
            filtrateViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            filtrateViewHolder.tvMore = (LinearLayout) convertView.findViewById(R.id.tvMore);
            convertView.setTag(filtrateViewHolder);
        } else {
            filtrateViewHolder = (FiltrateViewHolder) convertView.getTag();
        }
        BrandListItem bean = mlist.get(position);
        filtrateViewHolder.tvName.setText(bean.brandEngName);
        // Both branches set the background and the text colour, so a reused view never keeps the
        // previous row's selection style.
        if (bean.select) {
            filtrateViewHolder.tvName.setBackgroundResource(R.drawable.borde_bg_red);
            filtrateViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.text03));
        } else {
            filtrateViewHolder.tvName.setBackgroundResource(R.drawable.shape_edit_bg2);
            filtrateViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // With more than two items and singleBrand other than 1, the last position is not shown as
        // a brand. Its name is hidden, the more-brands entry is shown instead, and its position is
        // stored as the tag for onClick. Every other position shows its name, also in a reused view.
        filtrateViewHolder.tvName.setVisibility(View.VISIBLE);
        filtrateViewHolder.tvMore.setVisibility(View.GONE);
        if (mlist.size() > 2) {
            if (position == (mlist.size() - 1)) {
                if (singleBrand != 1) {
                    filtrateViewHolder.tvName.setVisibility(View.GONE);//查看更多品牌
                    filtrateViewHolder.tvMore.setVisibility(View.VISIBLE);
                    filtrateViewHolder.tvMore.setOnClickListener(this);
                    filtrateViewHolder.tvMore.setTag(position);
                }
            }
        }
        return convertView;
    }


    @Override
    public void onClick(View v) {
        // The tag is the position stored in getView; the check repeats the last-row rule before
        // opening brand selection.
        int position = Integer.parseInt(v.getTag().toString());
        if (position == mlist.size() - 1) {
            Intent intent = new Intent(mContext, SelectBrandAct.class);
            // Request code 0; the result goes to the hosting activity's onActivityResult.
            mContext.startActivityForResult(intent, 0);
        }
    }

    /***
     * Description:模块数据适配容器
     */
    private class FiltrateViewHolder {
        TextView tvName;
        LinearLayout tvMore;
    }

    /**
     * Appends and keeps duplicates. Because the more entry follows the list size, it moves: with 3
     * items index 2 is "more"; after adding 2, index 4 is "more" and index 2 shows its name.
     */
    public void addItem(Collection<BrandListItem> c) {
        mlist.addAll(c);
        notifyDataSetChanged();
    }
}
