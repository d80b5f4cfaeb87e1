package cn.galrolio.eluxe.client.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;

/*******************************
 * Description: 选择银行列表
 *******************************/
public class SelectBankAdapter extends BaseAdapter {
    private Context mContext;
    private String[] banks;

    public SelectBankAdapter(Context context, String[] banks) {
        mContext = context;
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return banks.length;
    }

    @Override
    public Object getItem(int position) {
        return banks[position];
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
        ((TextView) convertView.findViewById(R.id.tvName)).setText(banks[position]);
        return convertView;
    }
}
