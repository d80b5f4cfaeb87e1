/*
 * Shows a full-width bottom popup listing items of type T in a RecyclerView, with an optional
 * title and a cancel button. Each row's text comes from the item itself if it is a String, from
 * name for a StringListBean, or from recognition for a GoodsProptertyBean. Items come from the
 * constructors or from addItemsList, and the inner adapter reads them straight from the shared
 * items list. Tapping a row dismisses the popup and reports the item and its position to the
 * OnItemClickListener. show anchors the popup at the bottom and dims the activity to half opacity,
 * and onDismiss brings it back to full.
 */
package cn.galrolio.eluxe.client.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.StringListBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsProptertyBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringBottomDialog<T> extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity activity;
    private StringArrAdapter adapter;
    private OnItemClickListener listener;

    private RecyclerView recyclerView;
    private TextView tvTitle;

    /**
     * Incoming lists are copied into this list with clear and addAll, so a caller changing its own
     * list later does not change the rows.
     */
    private List<T> items = new ArrayList<>();

    public StringBottomDialog(Activity activity) {
        this.activity = activity;

        //菜单的属性
        setPopuAttr();

        //初始化View
        initView();
    }

    /**
     * Items are stored before initView creates the adapter, so the first layout already shows them
     * without a notify.
     */
    public StringBottomDialog(Activity activity, List<T> stringList) {
        addItems(stringList);
        this.activity = activity;

        //菜单的属性
        setPopuAttr();

        //初始化View
        initView();
    }

    public StringBottomDialog(Activity activity, T... stringArr) {
        // The varargs array is wrapped by Arrays.asList and then copied, like the list form.
        addItems(Arrays.asList(stringArr));
        this.activity = activity;

        //菜单的属性
        setPopuAttr();

        //初始化View
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_bottom_menu, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        //取消
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new StringArrAdapter();
        recyclerView.setAdapter(adapter);

        setContentView(view);

        setOnDismissListener(this);
    }

    public void setPromptTitle(String title) {
        // Call this only after construction, since tvTitle is assigned in initView. It makes the
        // title visible as well as setting its text.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * 菜单属性
     */
    private void setPopuAttr() {
        setFocusable(true);
        // Outside touches, together with the background drawable, let a tap outside the popup
        // close it.
        setOutsideTouchable(true);

        setBackgroundDrawable(new PaintDrawable());
        // The popup spans the full width and is as tall as its content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.bottomDialogAnim);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // The dim is applied after showing. onDismiss is the only place that restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    public void addItemsList(List<T> items) {
        // The contents are replaced, not appended. The notify is needed because the adapter
        // already exists when this public method is called.
        this.items.clear();
        this.items.addAll(items);

        adapter.notifyDataSetChanged();
    }

    private void addItems(List<T> items) {
        // This private version does not notify, because the constructors call it before the
        // adapter is created.
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Its type parameter is separate from the dialog's T. setOnItemClickListener accepts it raw.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    class StringArrAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new BottomMenuHolder(layoutInflater.inflate(R.layout.view_bottom_menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BottomMenuHolder menuHolder = (BottomMenuHolder) holder;
            menuHolder.bind(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class BottomMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView tvBottomMenu;
            private TextView tvMenuDesc;

            /**
             * The index last bound is kept, so a click reports the row this holder currently
             * shows.
             */
            private int position;

            BottomMenuHolder(View view) {
                super(view);

                tvBottomMenu = (TextView) view.findViewById(R.id.tvBottomMenu);
                tvMenuDesc = (TextView) view.findViewById(R.id.tvMenuDesc);
                view.setOnClickListener(this);
            }

            private void bind(int position) {
                this.position = position;

                T t = items.get(position);

                // An item of any other type sets no text in this holder.
                if (t instanceof String) {
                    tvBottomMenu.setText(t.toString());
                } else if (t instanceof StringListBean) {
                    StringListBean bean = (StringListBean) t;

                    tvBottomMenu.setText(bean.name);
                } else if (t instanceof GoodsProptertyBean) {
                    GoodsProptertyBean bean = (GoodsProptertyBean) t;

                    tvBottomMenu.setText(bean.recognition);
                }
            }

            @Override
            public void onClick(View v) {
                // The popup closes before the callback runs. A listener must be set before any row
                // is tapped, because it is called without a null check.
                dismiss();
                listener.onItemClick(items.get(position), position);
            }
        }
    }
}
