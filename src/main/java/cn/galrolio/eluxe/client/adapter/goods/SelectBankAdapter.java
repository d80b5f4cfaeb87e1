/*
 * List adapter that shows one bank name per row from the string array given to the constructor.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.tornerio.libs.ui.view.MyBaseAdapter;

import java.util.Arrays;

/*******************************
 * Description: 选择银行列表
 *******************************/
public class SelectBankAdapter extends MyBaseAdapter<String> {

    public SelectBankAdapter(Context context, String[] banks) {
        // Arrays.asList yields a fixed-size list backed by the array, and a null array throws
        // NullPointerException here.
        super(context, Arrays.asList(banks));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no holder, so the text view is looked up on every bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_select_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(getItem(position));
        return convertView;
    }
}
