/*
 * Drives the app update flow for one activity from a version result. getVersionsInfo shows the
 * update dialog and prepares a progress dialog, and both dialogs get this object as their button
 * listener. Downloading goes through the activity's perform with this object as the Runnable; its
 * run starts DownloadService. The receiver feeds the service's broadcasts into the progress dialog
 * and opens a failure dialog on error. unregisterReceiver undoes the registration made in the
 * constructor.
 */
package cn.tornerio.libs.update;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.bean.CheckVersionResult;
import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.libs.ui.dialog.DownloadDialog;
import cn.tornerio.libs.ui.dialog.UpdateDialog;
import cn.tornerio.libs.ui.dialog.UpdateFailDialog;
import cn.tornerio.libs.utils.VersionInfo;

import java.io.File;

public class UpdateManager implements Runnable, OnButtonClickListener {

    public static final String VERSION_FORCE_UPDATE = "VERSION_FORCE_UPDATE";
    public static final String VERSION_DOWNLOAD_FAIL = "VERSION_DOWNLOAD_FAIL";
    public static final String VERSIN_DOWNLOAD_SUCCESS = "VERSION_DOWNLOAD_SUCCESS";
    public static final String VERSION_DOWNLOADING = "VERSION_DOWNLOADING";

    /**
     * Set by getVersionsInfo; the download and cancel paths read its fields, so they rely on it
     * being set first.
     */
    private CheckVersionResult.Version version;

    private UpdateDialog updateDialog;
    private DownloadDialog downloadDialog;// 下载框

    private TornerioBaseActivity activity;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Handled whether or not the progress dialog is showing; the download actions below
            // are ignored while it is hidden.
            if (VERSION_FORCE_UPDATE.equals(action)) {
                forceToUpdate();
            }
            if (downloadDialog != null && downloadDialog.isShowing()) {
                if (VERSIN_DOWNLOAD_SUCCESS.equals(action)) {
                    downloadDialog.setProgressBar(100);
                    downloadDialog.dismiss();
                } else if (VERSION_DOWNLOADING.equals(action)) {
                    // The key matches the one DownloadService puts; 0 if absent.
                    int progress = intent.getIntExtra("progress", 0);
                    downloadDialog.setProgressBar(progress);
                } else if (VERSION_DOWNLOAD_FAIL.equals(action)) {
                    downloadDialog.setProgressBar(0);
                    downloadDialog.dismiss();
                    showUpdateFailDialog();
                }
            }
        }
    };

    public UpdateManager(TornerioBaseActivity activity) {
        this.activity = activity;
        IntentFilter filter = new IntentFilter();
        filter.addAction(VERSIN_DOWNLOAD_SUCCESS);
        filter.addAction(VERSION_DOWNLOAD_FAIL);
        filter.addAction(VERSION_DOWNLOADING);
        filter.addAction(VERSION_FORCE_UPDATE);
        activity.registerReceiver(receiver, filter);
    }

    public void getVersionsInfo(CheckVersionResult.Version version) {
        // While the update dialog is showing, a new version is ignored and the stored one is kept.
        if (updateDialog != null && updateDialog.isShowing()) {
        } else {
            this.version = version;
            updateDialog = new UpdateDialog(activity);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setVersion(version);
            updateDialog.setOnButtonClickListener(this);
            updateDialog.show();
            initDownloadProgressDialog();
        }
    }

    /**
     * 初始化下载进度框
     */
    private void initDownloadProgressDialog() {
        downloadDialog = new DownloadDialog(activity);
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void updateVersion(int dialogTag) {
        // Tag 1 always downloads. Any other tag installs the downloaded apk when the signature
        // check passes and falls back to downloading otherwise.
        if (dialogTag == 1) {
            startDownload();
        } else if (VersionInfo.isSameSignatures(APP.getApplication())) {
            VersionInfo.installApk(activity);
        } else {
            startDownload();
        }
    }

    /**
     * Only a forced update (forcedToUpdate 1) does anything: it stops the download loop, finishes
     * all activities and kills the process. For any other value the call just returns.
     */
    @Override
    public void cancelUpdate() {
        //取消安装更新，强制情况下退出应用
        if (version.forcedToUpdate == 1) {//强制更新退出应用
            DownloadService.onDownloading = false;
            APP.getInstance().finishAll();
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    private void startDownload() {
        activity.perform(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                UpdateManager.this);
    }

    @Override
    public void run() {
        toDownloadApkFile();
    }

    /**
     * 下载apk文件
     */
    private void toDownloadApkFile() {
        // When VersionInfo.isUpgrade and the signature check both pass, installApk is called
        // instead of starting a new download.
        if (VersionInfo.isUpgrade(APP.getApplication(), version.versionCode) && VersionInfo.isSameSignatures(APP.getApplication())) {
            VersionInfo.installApk(activity);
        } else {
            // Otherwise any file at the update path is removed, the progress dialog prepared in
            // getVersionsInfo is shown, and DownloadService is started with the download URL.
            File appFile = new File(VersionInfo.getVersionFilePath());
            appFile.delete();
            downloadDialog.show();
            Intent updateIntent = new Intent(activity, DownloadService.class);
            updateIntent.putExtra(DownloadService.URL, version.downloadUrl);
            activity.startService(updateIntent);
        }
    }

    private void forceToUpdate() {
        // Acts only on a stored forced version; without one the broadcast is ignored.
        if (version != null && version.forcedToUpdate == 1) {
            if (VersionInfo.isUpgrade(APP.getApplication(), version.versionCode)) {
                showUpdateDialog();
            } else {
                // If isUpgrade fails, the file at the update path is deleted instead of showing
                // the dialog.
                File appFile = new File(VersionInfo.getVersionFilePath());
                appFile.delete();
            }
        }
    }

    private void showUpdateDialog() {
        if (updateDialog != null && (!updateDialog.isShowing())) {
            // Tag 0 is a non-download value for updateVersion, so a reopened dialog prefers
            // installing a matching apk.
            updateDialog.setDialogTag(0);
            updateDialog.show();
        }
    }

    private void showUpdateFailDialog() {
        // A new dialog is created for each failure, and its buttons report back to this manager
        // through the same listener methods.
        UpdateFailDialog failDialog = new UpdateFailDialog(activity);
        failDialog.setOnButtonClickListener(this);
        failDialog.setCancelable(false);
        failDialog.setCanceledOnTouchOutside(false);
        failDialog.show();
    }

    public boolean hasVersionInfo() {
        return (null != version);
    }

    public void unregisterReceiver() {
        // Pairs with the constructor's registration; the platform throws IllegalArgumentException
        // if the receiver is no longer registered.
        activity.unregisterReceiver(receiver);
    }
}
