/*
 * Static helpers that all pass the address through jointUrl and then build a separate Glide
 * request per call: plain, with a placeholder, resized and cropped or fitted, circular, or
 * rounded. The circle and round variants decode to a Bitmap and wrap it in a RoundedBitmapDrawable
 * inside a custom BitmapImageViewTarget. getCacheFile computes, without asking Glide, where the
 * original download for an address would sit in the default disk cache directory.
 */
package cn.tornerio.sinter.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.tornerio.sinter.base.glideCache.DataCacheKey;
import cn.tornerio.sinter.base.http.HttpConstant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.security.MessageDigest;

/**
 * Glide 图片加载；相对路径先用 jointUrl 拼上图片服务器地址
 */
public class ImageLoader {

    /**
     * 圆角半径（px）
     */
    private static final float ROUND_RADIUS = 20f;

    /**
     * 相对路径拼上 HttpConstant.MPYS_IMG_BASE_URL，完整地址原样返回
     */
    public static String jointUrl(String url) {
        // Null or empty input is returned unchanged, and any address starting with http, https
        // included, counts as complete.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // Adds a slash only when the path lacks one, so "a/b.jpg" and "/a/b.jpg" both become the
        // base followed by "/a/b.jpg".
        return HttpConstant.MPYS_IMG_BASE_URL + (url.startsWith("/") ? "" : "/") + url;
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(jointUrl(url)).into(imageView);
    }

    public static void load(Context context, String url, int placeholder, ImageView imageView) {
        // The same resource shows while loading and again if the load fails.
        Glide.with(context).load(jointUrl(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 按指定尺寸居中裁剪
     */
    public static void loadWithSize(Context context, String url, ImageView imageView, int width, int height) {
        // override makes Glide decode at exactly width by height pixels, and centerCrop fills that
        // box and cuts off the overflow.
        Glide.with(context).load(jointUrl(url)).override(width, height).centerCrop().into(imageView);
    }

    public static void loadWithSize(Context context, String url, int placeholder, ImageView imageView, int width, int height) {
        Glide.with(context).load(jointUrl(url)).placeholder(placeholder).error(placeholder)
                .override(width, height).centerCrop().into(imageView);
    }

    /**
     * 按指定尺寸完整显示（不裁剪）
     */
    public static void loadWithSizeNew(Context context, String url, int placeholder, ImageView imageView, int width, int height) {
        // fitCenter scales the whole image into the box, so part of the box may stay empty.
        Glide.with(context).load(jointUrl(url)).placeholder(placeholder).error(placeholder)
                .override(width, height).fitCenter().into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCircle(final Context context, String url, int placeholder, ImageView imageView) {
        // asBitmap is needed because setResource below must receive a Bitmap to wrap in a
        // drawable.
        Glide.with(context).load(jointUrl(url)).asBitmap().placeholder(placeholder).error(placeholder).centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The drawable clips the bitmap to a circle, so a non-square view still
                        // shows a round image.
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * 圆角图片
     */
    public static void loadRound(final Context context, String url, ImageView imageView) {
        // Unlike the other rounded variant, there is no placeholder, so the view stays empty until
        // the bitmap arrives.
        Glide.with(context).load(jointUrl(url)).asBitmap().centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCornerRadius(ROUND_RADIUS);
                        view.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Glide 磁盘缓存中 url 的原图文件（DiskCacheStrategy.SOURCE 缓存的），不在缓存中时文件不存在
     */
    public static File getCacheFile(Context context, String url) {
        try {
            // 与 Glide 原图缓存的 key 相同：url 加空签名，SHA-256 后作为文件名
            DataCacheKey key = new DataCacheKey(new StringSignature(url), EmptySignature.obtain());
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The key writes its parts into the digest in the same order the cache uses, so the
            // resulting name matches.
            key.updateDiskCacheKey(digest);
            // Hex text of the 32-byte digest, which is 64 characters.
            String safeKey = Util.sha256BytesToHex(digest.digest());
            // Looks only at the default directory name under the app's internal cache directory.
            File cacheDir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            // The ".0" suffix names the first value file of a DiskLruCache entry.
            return new File(cacheDir, safeKey + ".0");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
