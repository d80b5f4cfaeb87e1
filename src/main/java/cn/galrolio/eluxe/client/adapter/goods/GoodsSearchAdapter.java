/*
 * Turns each search-term string into a tag view for a FlowLayout, inflating
 * item_flea_market_search and putting the term on its goods_search_btn text view.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.tornerio.libs.ui.flowlayout.FlowLayout;
import cn.tornerio.libs.ui.flowlayout.TagAdapter;
import cn.galrolio.eluxe.client.R;

public class GoodsSearchAdapter extends TagAdapter<String> {

    @Override
    public View getView(FlowLayout parent, int position, String sear) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_flea_market_search, parent, false);
        // The text comes from getItem(position), not from the sear argument.
        String str = getItem(position);
        TextView tv= (TextView) view.findViewById(R.id.goods_search_btn);
        tv.setText(str);
        return view;
    }
}
