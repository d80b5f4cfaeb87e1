/*
 * Lists column articles as a cover image with a title, loading each cover at a size derived from
 * the screen width. addItems appends to the current list rather than replacing it, so a refresh
 * calls clear first. clear does not notify the view, so the view updates only on the following
 * addItems. Each ViewHolder remembers the position it was bound to and reports the matching
 * article to the listener when tapped.
 */
package cn.galrolio.eluxe.client.adapter.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnArticleResult;

import java.util.ArrayList;
import java.util.List;

public class ColumnArticleAdapter extends RecyclerView.Adapter<ColumnArticleAdapter.ViewHolder> {
  private List<ColumnArticleResult.ArticleBean> mList = new ArrayList<>();
  private Context mContext;
  private LayoutInflater inflater;
  private OnItemClickListener onItemClickListener;

  public ColumnArticleAdapter(Context context) {
    this.mContext = context;
    this.inflater = LayoutInflater.from(mContext);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View v = inflater.inflate(R.layout.item_column_article, viewGroup, false);
    ViewHolder holder = new ViewHolder(v);
    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    holder.bind(position);
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  /**
   * Returning the position gives each row its own view type, so a holder is only reused for the
   * same position.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  public void addItems(List<ColumnArticleResult.ArticleBean> articles) {

    // A null list adds nothing, but the view is still notified.
    if (articles != null) {
      mList.addAll(articles);
    }
    notifyDataSetChanged();
  }

  public void clear() {
    mList.clear();
  }


  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView mImageView;
    public TextView tvTitle;
    /**
     * Index from the last bind; onClick reads the article at this index from mList.
     */
    private int position;

    public ViewHolder(View itemView) {
      super(itemView);
      mImageView = (ImageView) itemView.findViewById(R.id.imageView);
      tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      ColumnArticleResult.ArticleBean articleBean = mList.get(position);
      onItemClickListener.onItemClick(articleBean);

    }

    private void bind(int position) {
      this.position = position;
      final ColumnArticleResult.ArticleBean articleBean = mList.get(position);
      tvTitle.setText(articleBean.title);
      // The cover spans the screen width less twice dip2px(10), with a height of 0.66 of that
      // width. If dip2px returns 30 on a 1080 px screen, the size is 1020 x 673.
      int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 10) * 2;
      int height = (int) (width * 0.66);
      ImageLoader.loadWithSize(mContext, articleBean.coverImgPath, mImageView, width, height);
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  public interface OnItemClickListener {
    public void onItemClick(ColumnArticleResult.ArticleBean article);
  }
}
