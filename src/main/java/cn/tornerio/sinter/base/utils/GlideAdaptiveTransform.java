/*
 * Glide transformation that rescales each bitmap to screenWidth pixels wide and derives the height
 * from the source's aspect ratio; getId folds that width into the cache key.
 */
package cn.tornerio.sinter.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideAdaptiveTransform extends BitmapTransformation {
    public int screenWidth;
    public GlideAdaptiveTransform(Context context,int width) {
        super(context);
        this.screenWidth=width;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight play no part; the result size depends only on
        // screenWidth and the source.
        return newBitmap(toTransform);
    }

    private Bitmap newBitmap(Bitmap bm) {
        // 获得图片的宽，高
        int width = bm.getWidth();
        int height = bm.getHeight();
        int newWidth = screenWidth;
        // Integer division truncates: a width of 1000 and a 333x100 source give newHeight 300, so
        // the scales 3.003 and 3.0 differ slightly.
        int newHeight = (height * newWidth) / width;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
    }

    @Override
    public String getId() {
        // Appending the width gives each width its own cache key, so results for different widths
        // are not shared.
        return getClass().getName() + screenWidth;
    }
}
