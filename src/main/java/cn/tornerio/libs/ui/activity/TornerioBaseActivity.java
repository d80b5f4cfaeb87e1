/*
 * Base activity that subclasses extend for shared behaviour. `onCreate` sets up an ImmersionBar
 * status bar with dark font and registers the activity with `APP`; `onDestroy` unregisters it. The
 * resume and pause hooks report page start and end to Umeng under the runtime class name, and
 * pausing or a touch-down hides the soft keyboard. One loading dialog is tracked in a field so
 * repeated show calls don't stack. `perform` stores a runnable and runs it at once when every
 * permission is held; otherwise it requests the missing ones, and `onRequestPermissionsResult`
 * runs the stored runnable only if all are granted. On any denial it calls the
 * `cancelGrantPermission` hook and shows a dialog whose "设置" button, handled by this class's
 * `onClick`, opens the app's settings page.
 */
package cn.tornerio.libs.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.ui.dialog.LoadingDialog;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class TornerioBaseActivity extends AppCompatActivity implements DialogInterface.OnClickListener{

    /**
     * `getClass()` gives the runtime subclass, so Umeng page names identify the concrete activity
     * rather than this base class.
     */
    private String className = getClass().getName();

    private Dialog loading;
    private Runnable performRunnable;
    /**
     * Request code used by `perform`; `onRequestPermissionsResult` ignores results carrying any
     * other code beyond passing them to super.
     */
    private final int REQUEST_PERMISSIONS = 1111;


    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleColor();
        APP.getInstance().addActivity(this);
    }

    private void initTitleColor() {
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar font, with 0.2f as the alpha argument; `init()` applies the settings.
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    /**
     * Uses the `mImmersionBar` created in `onCreate`: 0.2f alpha for dark font, 1f for light, and
     * `init()` again so the change takes effect.
     */
    public void setStatusBarDarkFont(boolean isDarkFont) {
        if (isDarkFont)
            mImmersionBar.statusBarDarkFont(isDarkFont, 0.2f);
        else
            mImmersionBar.statusBarDarkFont(isDarkFont, 1f);
        mImmersionBar.init();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(className);
        // Hides the keyboard of the focused view so it doesn't stay up when the activity is left.
        hintKb();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(className);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only `ACTION_DOWN` hides the keyboard; the event still goes to super. An activity
        // receives only touches that no view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hintKb();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from `APP` and releases ImmersionBar before super's teardown.
        APP.getInstance().removeActivity(this);
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        super.onDestroy();
    }

    public void showToast(String text)
    {
        APP.getInstance().showToast(text);
    }

    /**
     * Uses the framework `FragmentManager` (`android.app.Fragment`); `commit` schedules the
     * replace rather than running it immediately.
     */
    public void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerViewId, fragment);
        ft.commit();
    }

    public void showLoadingDialog() {
        // A new dialog is created only when none is showing, so while one is visible a second
        // call, including its message, is ignored.
        if (loading == null || !loading.isShowing()) {
            loading = LoadingDialog.createLoadingDialog(this, null);
            loading.show();
        }
    }

    public void showLoadingDialog(String msg) {
        if (loading == null || !loading.isShowing()) {
            loading = LoadingDialog.createLoadingDialog(this, msg);
            loading.show();
        }
    }

    /**
     * `cancel` controls both touch-outside and general cancelability, while back-key cancel is
     * always off; the cast requires `createLoadingDialog` to return a `LoadingDialog`.
     */
    public void showLoadingDialog(String msg, boolean cancel) {
        if (loading == null || !loading.isShowing()) {
            loading = LoadingDialog.createLoadingDialog(this, msg);
            loading.setCanceledOnTouchOutside(cancel);
            loading.setCancelable(cancel);
            ((LoadingDialog) loading).setBackCancelable(false);
            loading.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loading != null && loading.isShowing()) {
            // Any exception from `dismiss` is printed and swallowed.
            try {
                loading.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hintKb() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Acts only on the currently focused view; with no focus nothing happens.
            View view = getCurrentFocus();
            if (view != null) {
                IBinder windowToken = view.getWindowToken();
                if (windowToken != null) {
                    // `HIDE_NOT_ALWAYS` leaves the keyboard up if it was shown with `SHOW_FORCED`.
                    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    view.clearFocus();
                }
            }
        }
    }

    public void hintKb(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            IBinder windowToken = view.getWindowToken();
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                view.clearFocus();
            }
        }
    }

    /**
     * 跳转到拨号界面，用于拨打电话
     */
    public void callShow(String phone) {
        // The number is appended raw to a `tel:` URI. `ACTION_DIAL` only opens the dialer, whereas
        // `ACTION_CALL` in `callPhone` needs the CALL_PHONE permission, which `perform` can
        // request first.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialIntent);
    }

    /**
     * 跳转到打电话界面，并直接拨打电话
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }



    public void perform(String[] permissions, Runnable runnable) {
        // Stored before any check so the permission result can run it later; a second `perform`
        // before the result replaces the pending runnable. Example: given {CAMERA,
        // ACCESS_FINE_LOCATION} with camera already granted, only location is requested.
        this.performRunnable = runnable;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            runnable.run();
        } else {
            ArrayList<String> noHave = new ArrayList<>();
            for (String p : permissions) {
                if (!havePermission(p)) {
                    noHave.add(p);
                }
            }
            if (noHave.size() == 0) {
                runnable.run();
            } else {
                String[] noHaveArr = noHave.toArray(new String[noHave.size()]);
                ActivityCompat.requestPermissions(this, noHaveArr, REQUEST_PERMISSIONS);
            }
        }
    }

    /**
     * Same filter as `perform`, but it only reports, without requesting; before Android M it
     * always returns true.
     */
    public boolean checkPermission(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> noHave = new ArrayList<>();
            for (String p : permissions) {
                if (!havePermission(p)) {
                    noHave.add(p);
                }
            }
            return noHave.size() == 0;
        }
        return true;
    }

    private void showMessageOKCancel() {
        // The hook runs first; the dialog can't be dismissed by touching outside, and "取消" has no
        // listener, so it only closes it.
        cancelGrantPermission();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前缺少必要权限," +
                "比如“定位”,“相机”权限。\n请点击\"设置\"-\"权限管理\"，打开所需权限。");
        builder.setPositiveButton("设置", this);
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    public void cancelGrantPermission() {
    }


    /**
     * 打开应用详情设置页
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens this package's details page; `which` is ignored, and only the positive button is
        // wired to this listener.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            for (int result : grantResults) {
                // The first denial shows the settings dialog and returns, so the runnable stays
                // stored but does not run.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showMessageOKCancel();
                    return;
                }
            }
            if (performRunnable != null) {
                performRunnable.run();
            }
        }
    }

    public void returnLocationResult(boolean flag) {
    }

    public boolean havePermission(String permission) {
        // `ContextCompat` performs the same check on every API level, so callers need no version
        // branch here.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
