/*
 * File helpers. One returns the directory FileCompress writes compressed images to, and the other
 * copies a file to a path whose parent folders are created first.
 */
package cn.tornerio.libs.utils;

import com.valsavan.libjpeg.FileCompress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtill {

    /**
     * 压缩图片所在目录（FileCompress 写入的目录，以分隔符结尾）
     */
    public static String getFileCompressPath() {
        return FileCompress.FILT_IMAGE;
    }

    /**
     * 复制文件，目标目录不存在时先创建
     *
     * @return 是否复制成功
     */
    public static boolean fileCopy(String oldPath, String newPath) {
        File newFile = new File(newPath);
        newFile.getParentFile().mkdirs();
        try {
            InputStream in = new FileInputStream(oldPath);
            OutputStream out = new FileOutputStream(newFile);
            // Copies in 4 KB chunks. read returns -1 at end of file, and only len bytes of the
            // final partial chunk are written.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
