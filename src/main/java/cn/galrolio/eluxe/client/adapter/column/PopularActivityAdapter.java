/*
 * Lists popular activity banners, each with an image, a title, an optional remark and a footer
 * shown only under the last row. addItems replaces the list and refreshes the view. clear empties
 * the list without notifying the view. Image taps go to the listener with the bound position, but
 * only on rows bound after setOnItemClickListener was called. getItems returns the adapter's own
 * list, so edits to it change what the adapter shows from the next bind on.
 */
package cn.galrolio.eluxe.client.adapter.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.MainBannerBean;

import java.util.ArrayList;
import java.util.List;

public class PopularActivityAdapter extends RecyclerView.Adapter<PopularActivityAdapter.ViewHolder> {
  private List<MainBannerBean> items = new ArrayList<>();
  private OnItemClickListener onItemClickListener;
  private Context mContext;

  public PopularActivityAdapter(Context context) {
    this.mContext = context;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_recycleview, viewGroup, false);
    ViewHolder holder = new ViewHolder(v);
    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    holder.bind(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Each position gets its own view type, so a holder is only reused for the same position.
    return position;
  }

  public void addItems(List<MainBannerBean> list) {
    items.clear();
    this.items.addAll(list);
    notifyDataSetChanged();
  }

  public void clear() {
    items.clear();
  }

  /**
   * Returns the live backing list, not a copy.
   */
  public List<MainBannerBean> getItems() {
    return items;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImageView;
    public TextView tvName;
    public TextView tv_remark;
    private RelativeLayout rlBottom;

    public ViewHolder(View itemView) {
      super(itemView);
      mImageView = (ImageView) itemView.findViewById(R.id.imageView);
      tvName = (TextView) itemView.findViewById(R.id.tvName);
      tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
      rlBottom = (RelativeLayout) itemView.findViewById(R.id.rlBottom);
    }

    private void bind(int position) {
      final MainBannerBean bean = items.get(position);
      tvName.setText(bean.marketingTitle);
      // The image spans the screen width less twice dip2px(7), with a height of 0.55 of that
      // width. If dip2px returns 21 on a 1080 px screen, the size is 1038 x 570.
      int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 7) * 2;
      int height = (int) (width * 0.55);
      ImageLoader.loadWithSize(mContext, bean.marketingImg, mImageView, width, height);
      // The click handler is attached only if a listener was set before binding. It reports
      // the bound position: the list's layout positions count its refresh header as well.
      if (onItemClickListener != null) {
        mImageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onItemClickListener.onItemClick(itemView, position);
          }
        });
      }
      // An empty remark hides the remark view for this row; any other shows it again.
      if (TextUtils.isEmpty(bean.remark)) {
        tv_remark.setVisibility(View.GONE);
      } else {
        tv_remark.setVisibility(View.VISIBLE);
      }
      // The text is set in both cases, so a recycled row does not keep an earlier banner's remark.
      tv_remark.setText(bean.remark);

      // The footer appears only on the final row, for example index 4 of 5. A row that is no
      // longer last hides it again when rebound.
      if (position == items.size() - 1) {
        rlBottom.setVisibility(View.VISIBLE);
      } else {
        rlBottom.setVisibility(View.GONE);
      }
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  public interface OnItemClickListener {
    public void onItemClick(View view, int position);
  }
}
