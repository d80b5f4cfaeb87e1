/*
 * Base list adapter that holds the items and a LayoutInflater made from the given context. It
 * answers count, item and id from the list, and subclasses supply getView. An item's id is its
 * position.
 */
package cn.tornerio.libs.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据和LayoutInflater，子类只需实现getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater layoutInflater;
    protected List<T> items;

    public MyBaseAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * 直接使用调用者的列表：调用者填充它并自行刷新
     */
    public MyBaseAdapter(Context context, List<T> items) {
        layoutInflater = LayoutInflater.from(context);
        // The caller's list is stored as given, so changes the caller makes show up after
        // notifyDataSetChanged.
        this.items = items;
    }

    /**
     * 用新数据替换全部旧数据并刷新
     */
    public void replaceItems(List<T> list) {
        // Changes the stored list in place, which also changes the caller's list when one was
        // passed in.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
