/*
 * Reads the running app's version name, version code and signing-certificate MD5 through
 * PackageManager, and reads the same facts from an APK file at one fixed path in external
 * storage's download folder. isUpgrade and isSameSignatures compare the two sides, and installApk
 * hands that file to the system installer, on Android O and later first sending the user to grant
 * the install-unknown-apps permission. Failed lookups return "", 0, -1 or null instead of
 * throwing.
 */
package cn.tornerio.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;

import cn.tornerio.libs.ui.dialog.ConfirmDialog;

import java.io.File;
import java.security.MessageDigest;

/**
 * 应用版本信息类
 */
public class VersionInfo {

    /*
     * 获取当前应用程序的版本名称
     */
    public static String getVersionName(Context context) {
        // Stays empty if the app's own package cannot be found.
        String version = "";
        try {
            // ---get the package info---  
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        // Stays 0 if the lookup fails; otherwise it is the installed versionCode.
        int version = 0;
        try {
            // ---get the package info---  
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * 获取应用的签名
     */
    public static String signatureMD5(Context context) {
        // Stays null if the app's own package cannot be found.
        String md5 = null;
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            md5 = signatureMD5(signs);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static String signatureMD5(Signature[] signatures) {
        String md5;
        try {
            // Every signature's bytes are fed into one digest in array order, so an app with
            // several signers yields a single combined MD5, hex encoded by
            // SystemUtils.toHexString.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null array skips the loop, so the result is still a non-null hex string of an MD5
            // over zero bytes.
            if (signatures != null) {
                for (Signature signature : signatures) {
                    digest.update(signature.toByteArray());
                }
            }
            md5 = SystemUtils.toHexString(digest.digest());
        } catch (Exception e) {
            // Any failure, such as MD5 being unavailable, gives null, which isSameSignatures
            // treats as a mismatch.
            md5 = null;
        }
        return md5;
    }


    public static String getVersionFilePath() {
        // getApkFileVersionCode, getApkFileSignatures and publicApk all read this one path, so the
        // download must be saved here under this exact file name.
        File appFile = new File(Environment.getExternalStorageDirectory(), "download");
        if (!appFile.exists()) {
            appFile.mkdirs();
        }

        return appFile.getAbsolutePath() + "/XTMPClient.apk";
    }

    /**
     * 根据下载的apk文件获取内部的版本号
     */
    public static int getApkFileVersionCode(Context mContext) {
        // -1 means the file is missing or unparsable, so it can never equal the expected code in
        // isUpgrade.
        int versionCode = -1;
        String apkFilePath = getVersionFilePath();
        if (new File(apkFilePath).exists()) {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        }
        return versionCode;
    }

    /**
     * 根据下载的apk文件获取内部保存的签名
     */
    public static String getApkFileSignatures(Context mContext) {
        // Stays null when the file is missing or cannot be parsed as an archive.
        String md5 = null;
        String apkFilePath = getVersionFilePath();
        if (new File(apkFilePath).exists()) {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                Signature[] signs = packageInfo.signatures;
                md5 = signatureMD5(signs);
            }
        }
        return md5;
    }

    /**
     * 下载完apk文件后，调用动态安装apk程序的接口
     */
    public static void installApk(Activity mContext) {
        //兼容android o
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            boolean hasPerm = mContext.getPackageManager().canRequestPackageInstalls();
            if(hasPerm){
                publicApk(mContext);
            }else {
                // No install starts on this path; the dialog only leads the user to the settings
                // screen.
                showInstallPermissionDialog(mContext);
            }
        }else {
            publicApk(mContext);
        }
    }

    private static void showInstallPermissionDialog(final Activity mContext) {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.show("授权须知", "安装应用需要打开允许安装权限，请去设置中开启权限.", "去授权", "");
        confirmDialog.setDialogConfirmListener(new ConfirmDialog.DialogConfirmListener() {
            @Override
            public void onOkBtnClick(ConfirmDialog d) {
                // Only the confirm button opens settings; the cancel handler does nothing, and the
                // dialog cannot be dismissed by back or by tapping outside.
                startInstallPermissionSettingActivity(mContext);
            }

            @Override
            public void onCancelBtnClick(ConfirmDialog d) {
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(Activity mContext) {
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The result comes back to this Activity's onActivityResult with request code 10086.
        mContext.startActivityForResult(intent, 10086);
    }


    public static void publicApk(Context mContext){
        File apkfile = new File(getVersionFilePath());
        // Does nothing when the APK file is absent.
        if (apkfile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because mContext may be a plain Context rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // From Android N, file URIs passed to other apps throw FileUriExposedException, so
                // a content URI is built; the authority packageName + ".fileprovider" must match a
                // provider declared in the manifest, and the read grant lets the installer open
                // it.
                Uri apkUri = FileProvider.getUriForFile(mContext,mContext.getPackageName()+".fileprovider",apkfile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }else{
                intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }
        }
    }
    public static boolean isUpgrade(Context context,int versionCode){
        int newVersionCode = getApkFileVersionCode(context);
        int oldVersionCode = getVersionCode(context);
        boolean result = false;
        // Example: expected 12, file 12, installed 11 gives true; file 12 with installed 12 gives
        // false; a missing file gives -1, which is not 12, so false.
        if(newVersionCode==versionCode && newVersionCode>oldVersionCode){
            result = true;
        }else{
            result = false;
        }
        return result;
    }

    public static boolean isSameSignatures(Context context){

        String appSignture = signatureMD5(context);
        String apkFileSignture = getApkFileSignatures(context);
        // A null app signature is false; a null file signature makes equals false, so both must be
        // present and identical.
        if(appSignture!=null && appSignture.equals(apkFileSignture)){
            return true;
        }else{
            return false;
        }
    }
}
