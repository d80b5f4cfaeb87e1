/*
 * Decodes in two passes: the first reads only the dimensions, and the second decodes at a
 * power-of-two sample size chosen from them. The bitmap is then written as JPEG at quality 80 and
 * recycled.
 */
package com.valsavan.libjpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageUtils {

    /**
     * 压缩后长边不超过该值（px）
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 把 srcPath 的图片缩小（长边不超过 MAX_SIDE）并以 JPEG 写到 destPath
     */
    public static void compressBitmap(String srcPath, String destPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits. For a 4000 by 3000 image, 4000/2 =
        // 2000 is still too large and 4000/4 = 1000 fits, so the image is decoded at 4. If the
        // file cannot be read, both sizes are -1, the loop keeps 1, and the second decode returns
        // null and raises the IOException.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片：" + srcPath);
        }
        FileOutputStream out = new FileOutputStream(destPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
