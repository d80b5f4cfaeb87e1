/*
 * Settings screen that shows the cache size, clears the cache, opens the user agreement and
 * about-us pages, and logs the user out. ButterKnife.inject follows setContentView because the
 * fields are looked up in that layout, and initView and getCacheSize then rely on them. Logout
 * first asks for confirmation in a dialog, then sends a request whose reply arrives in
 * onRequested. On success, onRequested clears the stored login data and closes the screen. The
 * exit button is shown only when the application reports a logged-in user.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.utils.PreferencesUtils;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.tornerio.sinter.base.ui.dialog.DeleteDialog;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.utils.DataCleanManager;
import cn.galrolio.eluxe.client.utils.UserUtils;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity implements CallBack {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.tv_clear)
    TextView tvClear;
    @InjectView(R.id.LL_clear)
    LinearLayout LLClear;
    @InjectView(R.id.LL_agreement)
    LinearLayout LLAgreement;
    @InjectView(R.id.LL_aboutUs)
    LinearLayout LLAboutUs;
    @InjectView(R.id.bt_exit)
    Button btExit;

    /**
     * Shared by the two navigation branches in onViewClicked and reassigned on each click.
     */
    private Intent intent;

    /**
     * Handle to the logout request in flight, kept so that a repeated logout or onDestroy can
     * cancel it.
     */
    private HttpUtils httpUtils; //退出登录

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set);
        ButterKnife.inject(this);
        initView();
        getCacheSize();
    }

    /**
     * 获取缓存大小
     */
    public void getCacheSize() {
        String cacheSize = DataCleanManager.getTotalCacheSize(this);
        tvClear.setText(cacheSize);
    }

    private void initView() {
        titleView.setTitleLine(false);
        SinterApplication application = (SinterApplication) getApplication();
        btExit.setVisibility(application.isLogined() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.LL_clear, R.id.LL_agreement, R.id.LL_aboutUs, R.id.bt_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LL_clear:
                //清除缓存
                DataCleanManager.cleanApplicationData(this);
                // Also removes the INSERT_PAGE preference, then shows 0KB without measuring the
                // cache again.
                PreferencesUtils.removeValue("INSERT_PAGE", this);
                tvClear.setText("0KB");
                break;
            case R.id.LL_agreement:
                intent = new Intent(this, HelpActivity.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                //协议
                break;
            case R.id.LL_aboutUs:
                //关于我们
                intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("infoType", 4);
                startActivity(intent);
                break;
            case R.id.bt_exit:
                logout();
                //退出登录
                break;

            default:
                break;
        }
    }

    private void logout() {
        DeleteDialog deleteDialog = new DeleteDialog(this, R.style.BottomDialog, 0);
        deleteDialog.prepare();
        deleteDialog.setTitleText("退出后您将无法下单或者跟踪订单状态，再次使用请重新登录。");
        // Only the right button is wired here; confirming it starts exitLogin.
        deleteDialog.setRightButton("退出", new DeleteDialog.MyDialogConfirmBtnListener() {
            @Override
            public void onClickListener(DeleteDialog dialog) {
                exitLogin();
            }
        });
        deleteDialog.show();
    }

    private void exitLogin() {
        // Cancels any earlier logout request, so only the newest one reports back.
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        showLoadingDialog("退出登录...");
        // The tag is null; onRequested does not read it.
        httpUtils = UserHttpReqUtils.logout(SinterApplication.getMemberId(), this, null);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        dismissLoadingDialog();
        showToast(info.getMsg());
        // Code 3 is handled like success: home goods are told to refresh through the
        // REFRESH_HOME_GOODS broadcast, login info is cleared and the screen closes. Any other
        // failure only shows the message and leaves the user logged in.
        if (info.isSucceed() || info.getCode() == 3) {
            sendBroadcast(new Intent(AppConstant.REFRESH_HOME_GOODS));
            //清除用户登录信息
            UserUtils.clearUserLoginInfo();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a logout still pending, so its reply does not reach this finished activity.
        if (httpUtils != null) {
            httpUtils.cancel();
        }
    }
}
