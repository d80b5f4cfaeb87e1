/*
 * Background service that downloads an apk from the URL in its start intent and reports progress
 * through broadcasts. onStartCommand starts a worker thread that streams the response into the
 * update file path and posts progress, completion or failure codes to a handler. The handler turns
 * these codes into broadcasts. On completion it checks signatures, installs or deletes the file,
 * and stops the service. The static onDownloading flag both blocks a second start and keeps the
 * copy loop running.
 */
package cn.tornerio.libs.update;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.utils.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    /**
     * Built on the main thread that creates the service, so codes posted by the download thread
     * are handled there rather than on the worker.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleMessageByType(msg.what, msg.arg1);
        }
    };
    public static final String URL = "URL";
    /**
     * Static, so UpdateManager can clear it, which stops the copy loop after its current chunk.
     */
    public static boolean onDownloading = false;
    private String appFilePath;
    private String apkUrl;
    private Thread downLoadThread;
    /**
     * Last whole percentage sent, so at most one progress message goes out per percent.
     */
    private int lastRate = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appFilePath = VersionInfo.getVersionFilePath();
    }

    private void downloadApk() {
        onDownloading = true;
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent and no URL.
        if (!onDownloading && intent != null) {
            apkUrl = intent.getStringExtra(URL);
            downloadApk();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 消息类型：0 下载完成，1 下载进度，3 下载失败
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Divisor for the progress figure; for a 200000-byte body, 51200 bytes read gives
                // 25.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File apkFile = new File(appFilePath);
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    int numread = is.read(buf);
                    count += numread;
                    int progress = (int) (((float) count / length) * 100);
                    // A read of 0 or -1 ends the download and posts the completion code.
                    if (numread <= 0) {
                        mHandler.sendEmptyMessage(0);
                        break;
                    }
                    if (progress >= lastRate + 1) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = progress;
                        mHandler.sendMessage(msg);
                        lastRate = progress;
                    }
                    fos.write(buf, 0, numread);
                } while (onDownloading);
                fos.close();
                is.close();
            } catch (Exception e) {
                mHandler.sendEmptyMessage(3);
                e.printStackTrace();
            }
        }
    };

    private void handleMessageByType(int messType, int messContent) {
        if (messType == 0) {
            if (VersionInfo.isSameSignatures(APP.getApplication())) {
                VersionInfo.installApk(APP.getInstance().getCurrentActivity());
                sendBroadcast(new Intent(UpdateManager.VERSIN_DOWNLOAD_SUCCESS));
            } else {
                new File(appFilePath).delete();
                sendBroadcast(new Intent(UpdateManager.VERSION_DOWNLOAD_FAIL));
            }
            // Cleared before stopSelf so that a later start intent can begin a new download.
            onDownloading = false;
            stopSelf();
        } else if (messType == 1) {
            onDownloading = true;
            // The apk is installed once, on the completion message that follows.
            if (messContent < 100) {
                sendBroadcast(new Intent(UpdateManager.VERSION_DOWNLOADING).putExtra("progress", messContent));
            }
        } else if (messType == 3) {
            sendBroadcast(new Intent(UpdateManager.VERSION_DOWNLOAD_FAIL));
            // The flag is cleared in onDestroy, which follows stopSelf.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops codes still queued so none are handled after the service is gone.
        mHandler.removeCallbacksAndMessages(null);
        onDownloading = false;
    }

}
