/*
 * Hosts the four-tab main screen. A radio group drives a non-swiping pager and keeps the current
 * index so a blocked cart tab can revert, while the home button doubles as a back-to-top control
 * whose label switches between 主页 and TOP. The activity also shows push notifications only to
 * logged-in users, may send a forced-update broadcast on restart, routes activity results to APK
 * install or sharing, and uploads spread info after location returns or permission is refused.
 * toLoginPage resets to login at most once while the shared dialog flag stays set.
 */
package cn.galrolio.eluxe.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.libs.utils.VersionInfo;
import cn.tornerio.sinter.base.utils.BaiduLocationUtil;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.presenter.homePage.MainPresenter;
import cn.galrolio.eluxe.client.ui.customView.NoScrollViewPager;
import cn.galrolio.eluxe.client.utils.UserUtils;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.umeng.socialize.UMShareAPI;

public class MainActivity extends BaseActivity implements XGPushNotifactionCallback,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @InjectView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    // 底部tabbar
    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;
    @InjectView(R.id.rb_home)
    RadioButton rbHome;
    /**
     * Created in init and set to null in onDestroy, so it is usable only between those calls.
     */
    private MainPresenter presenter;
    // 当前的页码默认为首页
    private int currentPageInde = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        ButterKnife.inject(this);
        init();
    }

    protected void init() {
        presenter = new MainPresenter(this);

        radioGroup.setOnCheckedChangeListener(this);
        // Calling the listener directly applies the home state at start: index 0, pager page 0 and
        // dark status bar text.
        onCheckedChanged(radioGroup, R.id.rb_home);

        rbHome.setOnClickListener(this);

        // 设置信鸽push回调
        XGPushManager.setNotifactionCallback(this);


        // The instance is not stored, so only its constructor's effects matter here.
        new BaiduLocationUtil(this);
    }

    @Override
    public void handleNotify(XGNotifaction xgNotifaction) {
        // 仅在已登录时显示推送通知
        if (SinterApplication.isUserLogined()) {
            // Pushes arriving while logged out are dropped and never shown.
            xgNotifaction.doNotify();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // 首页
        if (checkedId == R.id.rb_home) {
            currentPageInde = 0;
            viewPager.setCurrentItem(0);

            setStatusBarDarkFont(true);
        } else if (checkedId == R.id.rb_operationd) {
            //运营位
            changeHomeRadioBtnStyle();

            currentPageInde = 1;
            viewPager.setCurrentItem(1);

            setStatusBarDarkFont(true);
        } else if (checkedId == R.id.rb_car) {
            //购物车
            changeHomeRadioBtnStyle();

            if (SinterApplication.isUserLogined()) {
                currentPageInde = 2;
                viewPager.setCurrentItem(2);

                setStatusBarDarkFont(true);
            } else {
                // Re-checks the button at the previous index, e.g. from home the index is 0 so the
                // first child is checked again. This re-enters this listener for that tab before
                // login opens, and it assumes the children appear in page order.
                radioGroup.check(radioGroup.getChildAt(currentPageInde).getId());
                jumToLogin(this);
            }
        } else if (checkedId == R.id.rb_mine) {
            //我的
            changeHomeRadioBtnStyle();

            currentPageInde = 3;
            viewPager.setCurrentItem(3);
            setStatusBarDarkFont(false);
        }
    }

    /**
     * isStateNomal is true when the home tab shows "主页" and false when it shows "TOP".
     * otherTabPicked is set whenever another tab is picked.
     */
    private boolean isStateNomal;
    /**
     * Both flags start false, so a home click before any style change takes the else branch and
     * asks the presenter to scroll to the top.
     */
    private boolean otherTabPicked;

    @Override
    public void onClick(View v) {

        //如果回到顶部状态正常并且不是第一次点击之后
        if (otherTabPicked && !isStateNomal) {
            //这里取反，让下次点击直接回到顶部
            otherTabPicked = false;

            //更换底部状态标志
            changeHomeRadioBtnStyle(1);

        } else {//如果回到顶部状态不是正常的就直接回到顶部
            if (!isStateNomal)
                presenter.backToListTop();
        }
    }

    /*
    回到顶部状态改变
    state = 0 为正常
    state = 1 为回到顶部状态
     */
    public void changeHomeRadioBtnStyle(int state) {
        // Any state other than 0 selects TOP styling, so passing 2 behaves like passing 1.
        if (state == 0) {
            isStateNomal = true;
            rbHome.setText("主页");
            UserUtils.setTextViewDrawableImage(this, rbHome, R.drawable.radiobutton_bg_home, 1);
        } else {
            isStateNomal = false;
            rbHome.setText("TOP");
            UserUtils.setTextViewDrawableImage(this, rbHome, R.mipmap.icon_home_top, 1);
        }
    }

    /**
     * 当点击底部状态时,若还是回到顶部状态，则立刻改变为正常状态
     * 并视下次点击为在正常状态回到顶部
     */
    private void changeHomeRadioBtnStyle() {

        // Only the label and icon change here, not isStateNomal, so after leaving TOP state the
        // flag still reads false and onClick relies on otherTabPicked to tell the two cases apart.
        otherTabPicked = true;
        //若不在正常状态而点击了其他状态
        //转换为正常状态
        if (!isStateNomal) {
            rbHome.setText("主页");
            UserUtils.setTextViewDrawableImage(this, rbHome, R.drawable.radiobutton_bg_home, 1);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The broadcast goes out only when update info exists and the installed APK version code
        // lookup does not return -1.
        if (presenter.updateManager.hasVersionInfo()) {
            int currVersion = VersionInfo.getApkFileVersionCode(this);
            if (currVersion != -1) {
                //发送广播显示强制更新界面
                sendBroadcast(new Intent("VERSION_FORCE_UPDATE"));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves the whole task to the background instead of finishing, so this screen
            // stays alive and the key is reported as handled.
            moveTaskToBack(true);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 安装APK文件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10086 with RESULT_OK installs the APK. Every other result, including a
        // cancelled 10086, goes to the sharing SDK.
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            VersionInfo.installApk(this);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void returnLocationResult(boolean isSuccess) {
        // uploadSpreadInfo runs whether or not location succeeded, and the same call follows a
        // refused permission below.
        presenter.uploadSpreadInfo();
    }

    @Override
    public void cancelGrantPermission() {
        presenter.uploadSpreadInfo();
    }

    public synchronized void toLoginPage() {
        // The shared flag lets only the first call through. Later calls do nothing while
        // dialogIsShowing stays true.
        if (!UserUtils.dialogIsShowing) {
            UserUtils.dialogIsShowing = true;
            Activity activity = APP.getInstance().getCurrentActivity();
            if (activity != null && activity instanceof TornerioBaseActivity) {
                TornerioBaseActivity tornerioBaseActivity = (TornerioBaseActivity) activity;
                tornerioBaseActivity.dismissLoadingDialog();
            }

            // MainActivity is started before login so that login, started last, opens above it.
            // Login info is cleared in between.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            UserUtils.clearUserLoginInfo();

            toLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver requires the presenter to have been registered on this activity, or
        // Android throws IllegalArgumentException. The presenter then releases its own receivers
        // before the reference is dropped.
        unregisterReceiver(presenter);
        presenter.unregisterReceiver();

        presenter = null;
    }
}
