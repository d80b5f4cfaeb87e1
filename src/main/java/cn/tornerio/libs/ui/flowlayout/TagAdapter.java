/*
 * Keeps its own copy of the items that a TagFlowLayout shows and builds one view per item through
 * getView. The layout registers itself as the single change listener, and notifyDataChanged
 * forwards to it. Changing the items does nothing visible until that call.
 */
package cn.tornerio.libs.ui.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout的数据适配器：改完数据后调用notifyDataChanged让布局重建标签
 */
public abstract class TagAdapter<T> {

    private List<T> items = new ArrayList<>();
    /**
     * Only one listener is kept, and setting another replaces it.
     */
    private OnDataChangedListener onDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    /**
     * 复制一份数据，之后调用方再改自己的列表不会影响这里
     */
    public void setItems(List<T> list) {
        // The old items are cleared first, then the caller's elements are copied in.
        items.clear();
        items.addAll(list);
    }

    public void clearAllItem() {
        items.clear();
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Does nothing until the adapter has been given to a layout.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
