/*
 * Lists column videos, each row holding a cover image, a play button, a title and an inline
 * VideoView. Tapping the cover or the title hands the item to the listener. Tapping the play
 * button hides the cover and plays the item's videoPath in place. A row goes back to its cover
 * when playback completes. Every bind first stops any playback in the row, since a recycled holder
 * may still be playing an earlier item. addItems replaces the whole list.
 */
package cn.galrolio.eluxe.client.adapter.column;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.http.HttpConstant;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnArticleResult;

import java.util.ArrayList;
import java.util.List;

public class ColumnVideoAdapter extends RecyclerView.Adapter<ColumnVideoAdapter.ViewHolder> {

  private List<ColumnArticleResult.ArticleBean> mList = new ArrayList<>();
  private Context mContext;
  private OnItemClickListener onItemClickListener;

  public ColumnVideoAdapter(Context context) {
    this.mContext = context;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_column_vedio, viewGroup, false);
    ViewHolder holder = new ViewHolder(v);
    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    holder.bind(position);
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Each position is its own view type, so a holder is only reused for the same position.
    return position;
  }

  public void addItems(List<ColumnArticleResult.ArticleBean> articles) {
    mList.clear();
    mList.addAll(articles);
    notifyDataSetChanged();
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements MediaPlayer.OnCompletionListener, View.OnClickListener {
    public ImageView mImageView;
    private ImageView iv_video_play;
    public TextView tv_title;
    /**
     * Index set by bind. onClick uses it to pick the item, so taps act on the item last bound to
     * this row.
     */
    private int position;
    private VideoView video_view;

    public ViewHolder(View itemView) {
      super(itemView);
      mImageView = (ImageView) itemView.findViewById(R.id.imageView);
      iv_video_play = (ImageView) itemView.findViewById(R.id.iv_video_play);
      video_view = (VideoView) itemView.findViewById(R.id.video_view);
      tv_title = (TextView) itemView.findViewById(R.id.tv_title);
      mImageView.setOnClickListener(this);
      iv_video_play.setOnClickListener(this);
      tv_title.setOnClickListener(this);
      iv_video_play.setOnClickListener(this);
      video_view.setOnCompletionListener(this);
    }

    @Override
    public void onClick(View v) {
      ColumnArticleResult.ArticleBean articleBean = mList.get(position);
      // The cover and the title open the item through the listener. Only the play button plays in
      // place, and other views do nothing.
      if (v == mImageView) {
        onItemClickListener.onVideoItemClick(articleBean);
      } else if (v == tv_title) {
        onItemClickListener.onVideoItemClick(articleBean);
      } else if (v == iv_video_play) {
        setPlayVideo(articleBean.videoPath);
      }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
      setStopPlayVideo();
    }

    private void bind(int position) {
      this.position = position;

      final ColumnArticleResult.ArticleBean articleBean = mList.get(position);
      tv_title.setText(articleBean.title);
      // Same sizing as the article list: the screen width less twice dip2px(10), with a height of
      // 0.66 of that width.
      int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 10) * 2;
      int height = (int) (width * 0.66);
      ImageLoader.loadWithSize(mContext, articleBean.coverImgPath, mImageView, width, height);

      // A rebound row stops the video it was playing and shows the new item's cover and play
      // button. Beans marked select are forced back to the cover state as well.
      setStopPlayVideo();
      if(articleBean.select){
        mImageView.setVisibility(View.VISIBLE);
        iv_video_play.setVisibility(View.VISIBLE);
        video_view.setVisibility(View.GONE);
      }
    }

    /**
     * 开始播放视频
     *
     * @param videoUrl
     */
    private void setPlayVideo(String videoUrl) {
      mImageView.setVisibility(View.GONE);
      iv_video_play.setVisibility(View.GONE);
      video_view.setVisibility(View.VISIBLE);
      // The video address is videoPath appended to HttpConstant.MPYS_IMG_BASE_URL, so videoPath
      // must be relative to that base.
      Uri uri = Uri.parse(HttpConstant.MPYS_IMG_BASE_URL + videoUrl);
      // A new MediaController is created on every play tap and attached before the URI is set and
      // playback starts.
      video_view.setMediaController(new MediaController(mContext));
      video_view.setVideoURI(uri);
      video_view.start();
      video_view.requestFocus();
    }

    public void setStopPlayVideo() {
      // The GONE check means nothing happens for rows that never started playing, so bind and
      // onCompletion can call this freely. Otherwise playback stops and the cover and play button
      // are shown again.
      if (video_view.getVisibility() != View.GONE) {
        video_view.stopPlayback();
        mImageView.setVisibility(View.VISIBLE);
        iv_video_play.setVisibility(View.VISIBLE);
        video_view.setVisibility(View.GONE);
      }
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  public interface OnItemClickListener {
    public void onVideoItemClick(ColumnArticleResult.ArticleBean video);
  }
}
