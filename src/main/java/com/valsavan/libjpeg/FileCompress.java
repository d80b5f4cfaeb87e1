/*
 * Compresses a list of image files off the main thread and hands the output paths to a callback.
 * The constructor copies the given paths and starts an AsyncTask at once, so creating the object
 * is what triggers the work. doInBackground writes each source to a new file from getImageFile and
 * collects the output paths. onPostExecute then passes that list to the callback on the UI thread.
 */
package com.valsavan.libjpeg;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件压缩
 */
public class FileCompress {

    public static final String FILT_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sinter/";
    public static final String FILT_IMAGE = FILT_ROOT + "/fileCompress/";
    private FileCompressCallback compressCallback;
    private List<String> compressedPaths = new ArrayList<>();
    private List<String> compressPaths = new ArrayList<>();

    public FileCompress(FileCompressCallback compressCallback, List<String> compressPaths) {
        this.compressCallback = compressCallback;
        this.compressPaths.addAll(compressPaths);
        new ImageCompressAsyncTask().execute();
    }

    /**
     * 压缩图片
     * 异步执行
     */
    private class ImageCompressAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Any exception ends the whole loop, so later images are skipped and the callback gets
            // only the paths finished before it.
            try {
                for (int i = 0; i < compressPaths.size(); i++) {
                    String locFile = compressPaths.get(i);
                    String compressPath = getImageFile().getPath();
                    ImageUtils.compressBitmap(locFile, compressPath);
                    Log.e("TEST","压缩完第 " + i + " 张图片");
                    compressedPaths.add(compressPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            if (compressCallback != null)
                compressCallback.compressBack(compressedPaths);
        }
    }


    /**
     * 压缩文件回调
     */
    public interface FileCompressCallback {
        void compressBack(List<String> paths);
    }


    /**
     * Makes the folder if needed and returns null if that fails; otherwise returns an uncreated
     * file named by the current milliseconds plus .jpg.
     */
    public static File getImageFile() {
        File file = new File(FILT_IMAGE);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        String imgCachePath = FILT_IMAGE + System.currentTimeMillis() + ".jpg";
        return new File(imgCachePath);
    }
}
