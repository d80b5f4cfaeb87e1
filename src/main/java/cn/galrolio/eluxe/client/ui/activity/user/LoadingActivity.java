/*
 * Decides where the app goes at launch from the stored user record. With no record it clears login
 * info, then opens the guide page if the installed version code is newer than the saved one, or
 * the main screen otherwise. If the record's expTime is still ahead, it restores the session and
 * opens the main screen. If it has expired, it starts an auto-login request whose result arrives
 * in onRequested. That request is kept in httpUtils so onDestroy can cancel it.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.utils.VersionInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.user.LoginResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;
import cn.galrolio.eluxe.client.utils.UserUtils;

/**
 * 启动页
 *
 */
public class LoadingActivity extends AppCompatActivity implements CallBack {
    /**
     * Set only on the expired-session path; stays null otherwise.
     */
    private HttpUtils httpUtils;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loading);
        getSchemeData();
        initJudge();
    }

    private void getSchemeData() {

    }

    /**
     * 判断是否已登录，从而自动登录
     */
    private void initJudge() {
        UserBean userBean = SinterPreferencesUtils.getUserInfo();
        if (userBean == null){
            UserUtils.removeLoginInfo();
            doAction();
        }else {
            // Converts milliseconds to whole seconds before a strict comparison: 5_000_999 ms
            // gives 5000, so expTime 5001 counts as valid and expTime 5000 counts as expired.
            if (System.currentTimeMillis() / 1000 < userBean.expTime){//未过期
                UserUtils.registerAndLoginSuccess(userBean);
                toMain();
            }else {
                UserUtils.removeLoginInfo();
                // This activity is the callback, so the login result is delivered to onRequested.
                httpUtils = UserHttpReqUtils.automaticLogin(this, null);
            }
        }
    }

    /**
     * 进入动作
     */
    private void doAction() {
        if (isShowWelcomePage()){
            toWelcomePage();
        }else {
            toMain();
        }
    }

    /**
     * 判断是否为新版本首次启动
     */
    private boolean isShowWelcomePage() {
        int version = SinterPreferencesUtils.getVersionCode();
        // True when the installed code exceeds the saved one, for example saved 3 and installed 4;
        // the saved code changes only in toWelcomePage.
        return VersionInfo.getVersionCode(this) > version;
    }

    /**
     * 跳转到首页
     */
    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        finish();
    }

    /**
     * 跳转到欢迎界面
     */
    private void toWelcomePage() {
        Intent intent = new Intent(this, GuidePageAct.class);
        startActivity(intent);
        // Stores the current code so later launches of the same version skip the guide page.
        SinterPreferencesUtils.setVersionCode(VersionInfo.getVersionCode(this));
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        finish();
    }


    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // Casts before any check; both login requests issued here use this activity as callback.
        LoginResult res = (LoginResult) info;
        if (info.isSucceed() && res.data != null) { //请求成功
            UserUtils.registerAndLoginSuccess(res.data);
            toMain();
        } else if (info.isSucceed() && res.data == null) {
            // A success without user data falls back to the token-expire login, whose result also
            // comes back here.
            UserHttpReqUtils.loginAppIfTokenExpire(this, null);
        } else {//请求失败
            // On failure this path opens the main screen directly, without the guide-page check.
            UserUtils.removeLoginInfo();
            toMain();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        // 回收窗口背景位图
        Drawable drawable = getWindow().getDecorView().getBackground();
        // Only a bitmap-backed window background is recycled, and only once.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bm = bd.getBitmap();
            if(!bm.isRecycled()) {
                bm.recycle();
            }
        }
    }
}
