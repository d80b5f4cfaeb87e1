/*
 * Base activity that gets an image file for a subclass. It launches the camera or the gallery,
 * turns the result into a local file, optionally sends it to a system crop activity, and finally
 * calls onIconCut with an absolute path. cameraFile, cutFile and needCut carry state from the
 * launch to onActivityResult, so each launch overwrites what the previous one set. Request codes
 * 1000, 1001 and 1002 tell the three kinds of result apart.
 */
package cn.tornerio.libs.ui.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选图基类：拍照(cameraImg)或从相册选(albumImg)，需要时裁剪，最后把本地图片路径交给onIconCut。
 * cameraImg()/albumImg() 选头像，裁成正方形；cameraImg(dir, name) 和外部用请求码1001打开的相册不裁剪。
 */
public class CutIconActivity extends TornerioBaseActivity {

    private static final int REQUEST_CAMERA = 1000;
    /**
     * 相册请求码，BusinessSubmitPresenter.albumImg() 也直接用这个值
     */
    private static final int REQUEST_ALBUM = 1001;
    private static final int REQUEST_CUT = 1002;

    /**
     * 本应用存放图片的目录
     */
    public String appImgDir;

    private File cameraFile;
    private File cutFile;
    /**
     * Set by every launch: true for cameraImg() and albumImg(), false for cameraImg(dir, name).
     * onImgGot uses it to decide whether a crop step follows.
     */
    private boolean needCut;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Makes sure the Pictures directory under the app's external files exists before gallery
        // copies and crops are written into it.
        dir.mkdirs();
        appImgDir = dir.getAbsolutePath();
    }

    /**
     * 拍照并裁剪
     */
    public void cameraImg() {
        // A millisecond timestamp names the photo, so successive shots do not overwrite each
        // other.
        startCamera(appImgDir, System.currentTimeMillis() + ".jpg", true);
    }

    /**
     * 拍照存到 dir/name，不裁剪
     */
    public void cameraImg(String dir, String name) {
        startCamera(dir, name, false);
    }

    private void startCamera(String dir, String name, boolean cut) {
        needCut = cut;
        new File(dir).mkdirs();
        cameraFile = new File(dir, name);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image into cameraFile. That is why the
        // result handler uses cameraFile rather than the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选图并裁剪
     */
    public void albumImg() {
        needCut = true;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop leaves onIconCut uncalled.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            onImgGot(cameraFile);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // 相册返回的是content/file Uri，先复制成本地文件
            File file = new File(appImgDir, System.currentTimeMillis() + ".jpg");
            try {
                copyUriToFile(data.getData(), file);
            } catch (IOException e) {
                // On a copy failure the user sees a toast and no callback is made.
                showToast("读取图片失败");
                return;
            }
            onImgGot(file);
        } else if (requestCode == REQUEST_CUT) {
            // cutFile was set by the cutImg call that launched this request.
            onIconCut(cutFile.getAbsolutePath());
        }
    }

    private void onImgGot(File file) {
        if (needCut) {
            cutImg(file);
        } else {
            onIconCut(file.getAbsolutePath());
        }
    }

    /**
     * 调系统裁剪，裁成300x300；没有可用的裁剪程序时直接使用原图
     */
    private void cutImg(File file) {
        // The "cut_" prefix and a fresh timestamp keep the crop output apart from the source image
        // in the same directory.
        cutFile = new File(appImgDir, "cut_" + System.currentTimeMillis() + ".jpg");
        Uri outUri = getUri(cutFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getUri(file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // return-data false asks the crop app to write to EXTRA_OUTPUT instead of returning a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // 输出Uri放进ClipData，裁剪程序才有写权限
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Checked after the intent is fully built, since resolution depends on its action and data
        // type. With no match, the uncropped file is passed on directly.
        if (intent.resolveActivity(getPackageManager()) == null) {
            onIconCut(file.getAbsolutePath());
            return;
        }
        startActivityForResult(intent, REQUEST_CUT);
    }

    /**
     * 得到选好（裁好）的本地图片路径，子类在此上传或显示
     */
    protected void onIconCut(String path) {
    }

    private Uri getUri(File file) {
        // 7.0起不能把file://交给别的应用，改用FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this package and the file must
            // lie in one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private void copyUriToFile(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int len;
        // Copies in 1 KB chunks until read returns -1 at the end of the stream.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.close();
        in.close();
    }
}
