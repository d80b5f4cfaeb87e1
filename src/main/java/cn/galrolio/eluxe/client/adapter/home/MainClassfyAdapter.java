/*
 * Shows a row of category tiles, each an image and a name, in a RecyclerView. addItems appends
 * categories and recomputes a square tile size from the screen width, and bind passes that size to
 * the image loader. A tap on a tile's image is reported by adapter index to the listener set
 * through setonclickItemLister.
 */
package cn.galrolio.eluxe.client.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;

import java.util.ArrayList;
import java.util.List;

public class MainClassfyAdapter extends RecyclerView.Adapter {
    private List<ClasslyBean> items = new ArrayList<>();
    private onClickItemLister onclickItemLister;
    private Context mContext;
    /**
     * Tile width in pixels, set by setNumber; height always copies it, so tiles are square.
     */
    private int width;
    private int height;

    public MainClassfyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_main_classify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((ViewHolder) holder, position);
    }

    /**
     * Only the image gets a click listener, so taps on the name are not reported; the position
     * passed on is the index captured when the row was bound.
     */
    private void bind(final ViewHolder holder, final int position) {
        ImageLoader.loadWithSizeNew(mContext, items.get(position).classLogo, R.mipmap.icon_good_bg, holder.imageView,width,height);
        holder.tvName.setText(items.get(position).className);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickItemLister.onclickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Computes the item size from the screen width, depending on how many categories are shown.
     */
    private void setNumber() {
        // Screen width minus 10dp of padding on each side. For example, a 1080 px screen at
        // density 3 gives 1080 − 2×30 = 1020. Four items then give (1020 − 15) / 4 = 251, and more
        // than four give (1020 − 20) × 2 / 9 = 222, so about four and a half tiles fit across.
        int screenWidth =ScreenUtils.getScreenWidth(mContext)- ScreenUtils.dip2px(mContext, 10.0F) * 2;
        Log.d("httpclient","screenWidth:"+screenWidth);
        // With fewer than four items neither branch runs, and width keeps its earlier value, which
        // is 0 before any sizing.
        if (items.size() == 4) {
             width = (screenWidth - 15) / 4;
        } else if (items.size() > 4) {
            width = (screenWidth - 20) * 2 / 9;
        }
        height=width;
    }
    /**
     * Null is ignored; otherwise items are appended, not replaced, and the tile size is recomputed
     * from the new total.
     */
    public void addItems(List<ClasslyBean> list) {
        if (list != null) {
            items.addAll(list);
            setNumber();
        }
    }

    public List<ClasslyBean> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
    }

    public void setonclickItemLister(onClickItemLister onclickItemLister) {
        this.onclickItemLister = onclickItemLister;
    }

    public interface onClickItemLister {
        void onclickItem(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

}
