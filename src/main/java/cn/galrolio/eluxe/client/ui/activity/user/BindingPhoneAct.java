/*
 * Binds a phone number to a third-party login, or changes the logged-in user's phone when the
 * modifyPhone extra is true. The user first asks for a verification code (request tag 1) and then
 * submits the number with the code. Binding sends a register-and-login request (tag 2), and
 * changing sends an update request (tag 3). All three replies arrive in onRequested, which picks
 * its branch by tag and closes the screen after a successful bind or change.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.ui.view.ClearEditText;
import cn.tornerio.libs.utils.PhoneUtils;
import cn.tornerio.libs.utils.SMSCodeUtil;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.MemberAppReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.MemberLogReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.RegisterCodeReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.user.LoginResult;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;
import cn.galrolio.eluxe.client.utils.UserUtils;

/**
 * 绑定手机号码
 */
public class BindingPhoneAct extends BaseActivity implements CallBack {
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.etPhone)
    ClearEditText etPhone;
    @InjectView(R.id.et_verification_code)
    ClearEditText etVerificationCode;
    @InjectView(R.id.bt_verification_code)
    Button btVerificationCode;
    @InjectView(R.id.btSubmit)
    Button btSubmit;
    /**
     * Third-party identity values are read from the launching intent and sent only when binding.
     */
    protected int authLoginType;
    protected String iconUrl;
    protected String nickname;
    protected String openId;

    protected String unionId;

    /**
     * Chooses the submit path: true changes the logged-in member's phone, false binds a
     * third-party login.
     */
    private boolean isModifyPhone;
    private String MODIFYPHONE = "modifyPhone";

    private String telPhone;
    private String SMSCode;

    private SMSCodeUtil smsCodeUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_binding_phone);
        ButterKnife.inject(this);
        initGetIntent();
        initView();
    }

    private void initGetIntent() {
        openId = getIntent().getStringExtra("openId");
        // A missing login type defaults to 0, and a missing modifyPhone extra means binding.
        authLoginType = getIntent().getIntExtra("authLoginType", 0);
        nickname = getIntent().getStringExtra("nickname");
        iconUrl = getIntent().getStringExtra("iconUrl");
        unionId = getIntent().getStringExtra("unionId");
        isModifyPhone = getIntent().getBooleanExtra(MODIFYPHONE,false);
    }

    private void initView() {
        titleView.setTitleLine(false);
        // smsCodeUtil is given the code button and is started only after a code request succeeds.
        smsCodeUtil = new SMSCodeUtil(this, btVerificationCode);
    }


    @OnClick({R.id.bt_verification_code, R.id.btSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_verification_code://获取验证码
                getRegisterCode();
                break;
            case R.id.btSubmit://提交
                submit();
                break;
        }
    }

    private void getRegisterCode() {
        telPhone = etPhone.getText().toString();
        if (TextUtils.isEmpty(telPhone)) {
            APP.getInstance().showToast("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isPhoneNum(telPhone)) {
            APP.getInstance().showToast("手机号格式错误");
            return;
        }
        // The button is disabled before sending so a code cannot be requested twice; onRequested
        // enables it again only when that request fails.
        btVerificationCode.setEnabled(false);
        RegisterCodeReqDto reqDto = new RegisterCodeReqDto();
        reqDto.mobile = telPhone;
        showLoadingDialog("加载中...");
        UserHttpReqUtils.sendRegisterCode(reqDto, BindingPhoneAct.this, 1);
    }

    public void getSMSCodeSuccess() {
        smsCodeUtil.start();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Runs after a successful code request and toggles the soft keyboard, with HIDE_NOT_ALWAYS
        // as the hide flag.
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 提交：修改手机号码或绑定手机
    private void submit() {
        telPhone = etPhone.getText().toString();
        SMSCode = etVerificationCode.getText().toString();

        if (TextUtils.isEmpty(telPhone)) {
            APP.getInstance().showToast("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isPhoneNum(telPhone)) {
            APP.getInstance().showToast("手机号格式错误");
            return;
        }

        if (TextUtils.isEmpty(SMSCode)) {
            APP.getInstance().showToast("请输入验证码");
            return;
        } else if (SMSCode.length() != 4) {
            APP.getInstance().showToast("验证码长度不正确");
            return;
        }

        if (isModifyPhone){//是修改手机号码
            // The change request identifies the member by the logged-in id, not by the intent
            // extras.
            int loginMemberId = SinterApplication.getMemberId();
            // Tag 3 sends the reply to the branch that stores the new phone number.
            UserHttpReqUtils.updateAvatar(telPhone, SMSCode, loginMemberId, 6, this, 3);

        }else{//绑定
            bindingPhone();
        }
    }

    // 绑定手机 第三方登录
    private void bindingPhone() {
        MemberAppReqDto reqDto = new MemberAppReqDto();
        reqDto.smsCode = SMSCode;
        reqDto.phone = telPhone;
        reqDto.thirdLoginType = authLoginType;
        reqDto.thirdOpenId = openId;
        reqDto.unionId = unionId;

        // An empty log object is attached and sent; none of its fields are set here.
        MemberLogReqDto memberLogReqDto = new MemberLogReqDto();

        reqDto.memberLogReqDto = memberLogReqDto;
        showLoadingDialog();
        UserHttpReqUtils
                .smsCodeRegisterAndLogin(reqDto, this, 2);
    }

    @Override
    public void onRequested(ResultInfo info, Object type) {
        dismissLoadingDialog();
        if (info.isSucceed() && ((int) type == 1)) {// 获取验证码
            getSMSCodeSuccess();
        } else if (info.isSucceed() && ((int) type == 2)) {//第三方登录
            // Tag 2 replies are cast to LoginResult, so this request must answer with that type.
            LoginResult loginResult = (LoginResult) info;
            // 登录成功，保存用户信息
            UserUtils.registerAndLoginSuccess(loginResult.data);
            finish();
        } else if (info.isSucceed() && ((int) type == 3)) {//修改手机号码成功
            SinterApplication app = (SinterApplication) getApplication();
            // Updates the cached login info in memory and then saves it, so both hold the new
            // number.
            app.getLoginInfo().phone = telPhone;
            SinterPreferencesUtils.setUserInfo(app.getLoginInfo());
            finish();
        } else {// 失败
            // Any failed reply, whatever its tag, shows the server message; a failed code request
            // also lets the user ask for a code again.
            if ((int) type == 1) {
                btVerificationCode.setEnabled(true);
            }
            showToast(info.getMsg());
        }
    }
}
