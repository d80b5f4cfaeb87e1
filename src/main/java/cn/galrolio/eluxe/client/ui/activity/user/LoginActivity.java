/*
 * Login screen for phone number and SMS code, with a third-party login option. onCreate injects
 * the views before initView, which creates the presenter and the SMS helper. Clicks are dispatched
 * by view id: the code button checks the number through the presenter before requesting a code,
 * and submit validates the fields before calling presenter.login. Back and the close layout share
 * one exit path, and onDestroy cancels the presenter's request and stops the SMS helper.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.view.ClearEditText;
import cn.tornerio.libs.ui.view.DrawTextView;
import cn.tornerio.libs.utils.PhoneUtils;
import cn.tornerio.libs.utils.SMSCodeUtil;
import cn.tornerio.sinter.base.utils.BaiduLocationUtil;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.presenter.user.LoginPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;
import cn.galrolio.eluxe.client.utils.UserUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @InjectView(R.id.closeLayout)
    LinearLayout closeLayout;
    @InjectView(R.id.tvRegisterStatus)
    TextView tvRegisterStatus;
    @InjectView(R.id.et_phone)
    public ClearEditText etPhone;
    @InjectView(R.id.et_verification_code)
    ClearEditText etVerificationCode;
    @InjectView(R.id.bt_verification_code)
    Button btVerificationCode;
    @InjectView(R.id.tv_like)
    TextView tvLike;
    @InjectView(R.id.login_weixin)
    DrawTextView loginWeixin;
    @InjectView(R.id.tv_registration)
    TextView tvRegistration;

    /**
     * Public, and filled in by judgeAndSubmit just before presenter.login.
     */
    public String userSMSCode;

    private LoginPresenter presenter;
    private SMSCodeUtil smsCodeUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        // Must run before initView, because initView reads etPhone and btVerificationCode.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        presenter = new LoginPresenter(this);
        // A location helper is created only when isNull reports no known city yet.
        if (isNull(BaiduLocationUtil.locationCity)) {
            new BaiduLocationUtil(this);
        }
        // Prefills the phone field with the saved user name.
        etPhone.setText(SinterPreferencesUtils.getUserName());
        smsCodeUtil = new SMSCodeUtil(this, btVerificationCode);
    }

    /**
     * Starts the SMS helper bound to the code button, moves focus to the code field and toggles
     * the soft keyboard.
     */
    public void dealSMSCodeSuccess() {
        smsCodeUtil.start();
        etVerificationCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared static flag in UserUtils each time this screen resumes.
        UserUtils.dialogIsShowing = false;
    }

    /**
     * 处理页面上的点击事件
     */
    @OnClick({R.id.bt_verification_code, R.id.bt_submit, R.id.closeLayout, R.id.tv_registration,R.id.login_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeLayout:
                closeActivity();
                break;
            case R.id.bt_verification_code://获取验证码
                // Validation goes through presenter.getUserName rather than reading etPhone here.
                if (isNull(presenter.getUserName())) {
                    showToast("请输入手机号码");
                } else if (!PhoneUtils.isPhoneNum(presenter.getUserName())) {
                    showToast("手机号格式错误");
                } else {
                    presenter.getSMSCode();
                }
                break;
            case R.id.bt_submit:
                judgeAndSubmit();
                break;
            case R.id.tv_registration:
                Intent intent = new Intent(this, HelpActivity.class);
                intent.putExtra("title","注册协议");
                startActivity(intent);
                break;
            case R.id.login_weixin:
                Log.d("httpclient","点击微信登录");
                presenter.thirdLogin();
                break;
        }
    }

    /**
     * 验证信息
     */
    private void judgeAndSubmit() {
        // Checks run in order: phone empty, phone format, code empty, then code length exactly 4.
        // For example, "12345" fails at the length check.
        if (TextUtils.isEmpty(etPhone.getText().toString()) || "".equals(etPhone.getText().toString())) {
            showToast("手机号码不能为空");
            return;
        }
        if (!PhoneUtils.isPhoneNum(etPhone.getText().toString())) {
            showToast("手机号码不合法");
            return;
        }
        userSMSCode = etVerificationCode.getText().toString();
        if (isNull(userSMSCode)) {
            showToast("请输入验证码");
            return;
        }
        if (userSMSCode.length() != 4) {
            showToast("验证码长度不正确");
            return;
        }
        presenter.login();
    }

    /**
     * 关闭页面处理
     */
    public void closeActivity() {
        finish();
        // Runs the exit animation top_to_bottom_out in place of the default transition.
        overridePendingTransition(0, R.anim.top_to_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding back closes only once; super still handles the key
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both objects are created in initView, which onCreate always runs.
        presenter.cancelRequest();
        smsCodeUtil.stop();
    }


}
