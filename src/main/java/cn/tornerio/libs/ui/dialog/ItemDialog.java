/*
 * Bottom-sheet list picker built on BottomDialog: initView reads the ListItem list that setArgs
 * stored in the fragment arguments, shows each item's name in a ListView and optionally a red
 * cancel row. Tapping a row dismisses the dialog and then reports the item and its position to the
 * ItemChangedListener. setArgs, setShowCancel and setListViewHeight must be called before the view
 * is created, since initView reads their values once.
 */
package cn.tornerio.libs.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tornerio.libs.R;
import cn.tornerio.libs.bean.ListItem;
import cn.tornerio.libs.ui.view.MyBaseAdapter;

import java.util.ArrayList;

public class ItemDialog extends BottomDialog implements AdapterView.OnItemClickListener {
    private static final String ITEMS = "ITEMS";
    private ListView listView;
    private ItemAdapter itemAdapter;

    private boolean isShowCancel;

    private ItemChangedListener itemChangedListener;

    class Holder {
        TextView name;
    }

    /**
     * Items go into the fragment arguments as a Serializable list so they survive fragment
     * recreation.
     */
    public void setArgs(ArrayList<ListItem> items) {
        Bundle args = new Bundle();
        args.putSerializable(ITEMS, items);
        setArguments(args);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_list, null);
        listView = (ListView) view.findViewById(R.id.dialog_list_lv);
        // The cancel row reuses the list-item text id inside dialog_list and only closes the
        // dialog, with no listener call.
        TextView cancelTv = (TextView) view.findViewById(R.id.dialog_list_item_name);
        cancelTv.setTextColor(getResources().getColor(R.color.red));
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!isShowCancel) {
            cancelTv.setVisibility(View.GONE);
        }
        // getArguments() is null if setArgs was never called, so setArgs must have run before this
        // line.
        ArrayList<ListItem> items = (ArrayList<ListItem>) getArguments().getSerializable(ITEMS);
        itemAdapter = new ItemAdapter(getActivity());
        itemAdapter.replaceItems(items);
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(this);
        // Height is in pixels; 0 (the default) or a negative value keeps the layout's own height.
        if (listViewHeight > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listViewHeight);
            listView.setLayoutParams(params);
        }
        return view;
    }

    public void setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
    }

    class ItemAdapter extends MyBaseAdapter<ListItem> {

        public ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then recycled; the Holder in the tag saves a findViewById
            // on each bind.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.dialog_list_item, null);
                Holder holder = new Holder();
                holder.name = (TextView) convertView.findViewById(R.id.dialog_list_item_name);
                convertView.setTag(holder);
            }

            Holder holder = (Holder) convertView.getTag();

            ListItem item = getItem(position);

            holder.name.setText(item.name);

            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses first, then reports the adapter item at the clicked position.
        dismiss();
        if (itemChangedListener != null) {
            itemChangedListener.onChanged(itemAdapter.getItem(position), position, ItemDialog.this);
        }
    }

    public interface ItemChangedListener {
        public void onChanged(ListItem item, int position, ItemDialog itemDialog);
    }


    public void setChangedItemListener(ItemChangedListener itemChangedListener) {
        this.itemChangedListener = itemChangedListener;
    }


    private int listViewHeight;

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }
}
