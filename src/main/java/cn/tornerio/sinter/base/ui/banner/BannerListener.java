/*
 * Holds the per-banner options that ImageCycleView calls back into: displayImage loads each page
 * through ImageLoader, rounded or not, and onImageClick turns a tap into an activity start or a
 * broadcast. Both setters only store fields that are read at call time. A change therefore applies
 * to pages built and taps made afterwards, without rebuilding the banner.
 */
package cn.tornerio.sinter.base.ui.banner;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import cn.tornerio.sinter.base.ui.activity.WebViewActivity;
import cn.tornerio.sinter.base.ui.imagepager.ImagePagerActivity;
import cn.tornerio.sinter.base.utils.ImageLoader;

/**
 * ImageCycleView 的加载与点击处理。
 * 设置了图片数组（商品详情）时点击进入大图浏览；否则按ADInfo跳转：网址用网页打开，
 * 其它跳转类型发应用内跳转广播（包名 + ".APP_INSIDE_SKIP"）。
 */
public class BannerListener {

    private Context mContext;
    private boolean imageFillet;
    private String[] imageArray;

    public BannerListener(Context context) {
        this.mContext = context;
    }

    /**
     * true 时图片显示为圆角
     */
    public void setImageFillet(boolean imageFillet) {
        this.imageFillet = imageFillet;
    }

    /**
     * 点击时在大图浏览中显示的图片，顺序与轮播页相同
     */
    public void setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
    }

    public void displayImage(String imageURL, ImageView imageView) {
        if (imageFillet) {
            ImageLoader.loadRound(mContext, imageURL, imageView);
        } else {
            ImageLoader.load(mContext, imageURL, imageView);
        }
    }

    public void onImageClick(ADInfo info, int position) {
        // The image array takes priority over every ADInfo field, so a banner given one never
        // opens web pages or sends broadcasts. position indexes both the pages and this array:
        // tapping the third page opens the viewer at index 2.
        if (imageArray != null) {
            Intent intent = new Intent(mContext, ImagePagerActivity.class);
            intent.putExtra("image_urls", imageArray);
            intent.putExtra("image_index", position);
            mContext.startActivity(intent);
        } else if (info.skipUrl != null && info.skipUrl.startsWith("http")) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("URL", info.skipUrl);
            mContext.startActivity(intent);
        } else if (info.skip_type != 0) {
            Intent intent = new Intent(mContext.getPackageName() + ".APP_INSIDE_SKIP");
            // The type is sent as a String, so receivers must read it with getStringExtra rather
            // than getIntExtra.
            intent.putExtra("skipType", String.valueOf(info.skip_type));
            intent.putExtra("id", info.id);
            intent.putExtra("bannerImg", info.img);
            intent.putExtra("bannerTitle", info.title);
            mContext.sendBroadcast(intent);
        }
    }
}
