/*
 * Glide target that loads the bitmap at its original size and sets the ImageView's height so the
 * image keeps its aspect ratio at the given width.
 */
package cn.tornerio.sinter.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class GlideAdaptiveTarget extends SimpleTarget<Bitmap> {
    public int screenWidth;
    ImageView imageView;

    public GlideAdaptiveTarget(Context context, int width, ImageView imageView) {
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        this.screenWidth = width;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
        /*调整imageView的高度*/
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The multiplication comes first to keep integer precision: a width of 1080 and a 600x400
        // image give 1080*400/600 = 720.
        params.height = screenWidth * resource.getHeight() / resource.getWidth();
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(resource);
    }
}
