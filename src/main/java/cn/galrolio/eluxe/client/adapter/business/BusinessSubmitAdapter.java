/*
 * Grid adapter that draws one cell per photo slot, with the count taken from pics.length. urls and
 * names must be at least that long, or getView throws ArrayIndexOutOfBoundsException. The arrays
 * are kept by reference rather than copied, which is what lets in-place writes reach the grid.
 */
package cn.galrolio.eluxe.client.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;

/*******************************
 * Description: 业务物品照片(六格)适配器
 *******************************/
public class BusinessSubmitAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The three arrays are read by slot: the caller writes urls[i] in place and then notifies, a
     * slot without a url shows its sample picture pics[i], and names[i] is the slot's label.
     */
    private String[] urls;
    private int[] pics;
    private String[] names;

    public BusinessSubmitAdapter(Context context, String[] urls, int[] pics, String[] names) {
        mContext = context;
        this.urls = urls;
        this.pics = pics;
        this.names = names;
    }

    @Override
    public int getCount() {
        // pics sets the count. For example, six sample drawables give six cells even while every
        // url is still null.
        return pics.length;
    }

    @Override
    public Object getItem(int position) {
        // Null for a slot that has no photo yet.
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        // Inflates with the parent but without attaching, so the grid's layout params apply. A
        // recycled cell reuses the holder kept in its tag.
        if (convertView == null) {
            holder = new PicViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_pic, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }
        // Both branches set the image, so a recycled cell never keeps an earlier slot's photo.
        if (urls[position] == null) {
            holder.imageView.setImageResource(pics[position]);
        } else {
            ImageLoader.load(mContext, urls[position], pics[position], holder.imageView);
        }
        holder.tvName.setText(names[position]);
        return convertView;
    }

    private class PicViewHolder {
        ImageView imageView;
        TextView tvName;
    }
}
