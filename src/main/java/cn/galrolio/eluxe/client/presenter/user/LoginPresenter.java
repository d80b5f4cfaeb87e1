/*
 * Runs the login screen through three server calls: tag 1 sends an SMS code, tag 2 logs in with
 * that code, and tag 3 logs in with a third-party account. All replies are handled in onRequested.
 * thirdLogin asks the share SDK for WeChat user info, and onComplete stores the returned id, type,
 * name, avatar and union id in fields before calling authLogin. If the tag 3 reply has code 2 and
 * message NO_THREE_BINDING, the same fields go to BindingPhoneAct, so onComplete must fill them
 * before authLogin runs.
 */
package cn.galrolio.eluxe.client.presenter.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.tornerio.libs.http.HttpResult;
import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.MemberAppReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.MemberLogReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.MemberThirdReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.RegisterCodeReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.user.LoginResult;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.user.BindingPhoneAct;
import cn.galrolio.eluxe.client.ui.activity.user.LoginActivity;
import cn.galrolio.eluxe.client.utils.UserUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginPresenter extends BasePresenter implements UMAuthListener{
    private LoginActivity activity;
    private String nickname;
    private String openId;
    private int openType;
    private String iconUrl;
    private String unionId;

    public LoginPresenter(LoginActivity activity){
        this.activity=activity;
    }

    /**
     * The typed phone number serves as the mobile for the SMS code request and as the phone for
     * the SMS login.
     */
    public String getUserName(){
        return activity.etPhone.getText().toString();
    }


    /**
     * Each call applies a new config with Sina auth type 1 to the application-level share API, so
     * thirdLogin and onComplete both use it set up the same way.
     */
    public UMShareAPI getShareAPI(){
        //特殊配置，单独配置新浪授权方式
        UMShareConfig config = new UMShareConfig();
        config.setSinaAuthType(1);
        UMShareAPI umShareAPI= UMShareAPI.get(activity.getApplication());
        umShareAPI.setShareConfig(config);
        return umShareAPI;
    }

    public void getSMSCode(){
        cancelRequest();
        activity.showLoadingDialog("正在获取...");
        RegisterCodeReqDto reqDto=new RegisterCodeReqDto();
        reqDto.mobile=getUserName();
        httpUtils= UserHttpReqUtils.sendRegisterCode(reqDto,this,1);
    }

    /**
     * Passes all five fields captured in onComplete to the binding screen and finishes this one,
     * so the flow continues there.
     */
    private void toBindingPhone(){
        Intent intent=new Intent(activity,BindingPhoneAct.class);
        intent.putExtra("openId",openId);
        intent.putExtra("authLoginType",openType);
        intent.putExtra("nickname",nickname);
        intent.putExtra("iconUrl",iconUrl);
        intent.putExtra("unionId",unionId);
        activity.startActivity(intent);
        activity.finish();
    }

    public void login(){
        cancelRequest();
        MemberAppReqDto reqDto=new MemberAppReqDto();
        reqDto.smsCode= activity.userSMSCode;
        // Type 0 is a plain phone login; onComplete uses 1 to 3 for third-party platforms.
        reqDto.thirdLoginType=0;
        reqDto.phone=getUserName();
        reqDto.memberLogReqDto=new MemberLogReqDto();
        activity.showLoadingDialog("正在登录...");
        httpUtils= UserHttpReqUtils.smsCodeRegisterAndLogin(reqDto,this,2);
    }

    public void thirdLogin() {
        UMShareAPI umShareAPI=getShareAPI();
        umShareAPI.getPlatformInfo(activity,SHARE_MEDIA.WEIXIN, this);
    }
    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d("httpclient", "微信申请回调onStart:");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Only action value 2 is handled and other actions are ignored. The platform's stored
        // authorization is deleted as soon as the data arrives.
        if(action==2){
            UMShareAPI umShareAPI=getShareAPI();
            umShareAPI.deleteOauth(activity, platform, null);
            int loginType=0;
            // Maps QQ to 1, WEIXIN to 2, SINA to 3 and any other platform to 0. thirdLogin only
            // requests WEIXIN, so that path gives 2.
            if(platform==SHARE_MEDIA.QQ){
                loginType=1;
            }else if(platform==SHARE_MEDIA.WEIXIN){
                loginType=2;
            }else if(platform==SHARE_MEDIA.SINA){
                loginType=3;
            }
            openId=data.get("uid");
            openType=loginType;
            nickname=data.get("name");
            iconUrl=data.get("iconurl");
            // When unionid is missing or empty, uid is used instead, so uid "a" with unionid ""
            // gives unionId "a".
            unionId=TextUtils.isEmpty(data.get("unionid"))? data.get("uid"):data.get("unionid");
            authLogin();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity, "Authorize fail" + action, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {

    }

    public void authLogin(){
        cancelRequest();
        MemberThirdReqDto reqDto=new MemberThirdReqDto();
        reqDto.thirdOpenId=openId;
        reqDto.thirdLoginType=openType;
        reqDto.memberLogReqDto=new MemberLogReqDto();
        activity.showLoadingDialog();
        httpUtils=UserHttpReqUtils.authLogin(reqDto,this,3);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // The loading dialog is dismissed for every reply before any branch runs.
        activity.dismissLoadingDialog();
        if(info.isSucceed()&&((Integer)tag)==1){
            activity.showToast(info.getMsg());
            activity.dealSMSCodeSuccess();
        }else if(info.isSucceed()&&((Integer)tag)==2){
            // A successful tag 2 or tag 3 reply ends the same way: the access log is recorded, the
            // login data is stored through UserUtils, RESULT_OK is set and the activity closes.
            LoginResult result= (LoginResult) info;
            activity.setAccessLog();
            UserUtils.registerAndLoginSuccess(result.data);
            Intent intent=new Intent();
            activity.setResult(Activity.RESULT_OK,intent);
            activity.closeActivity();
        }else if(info.isSucceed()&&((Integer)tag)==3){
            activity.setAccessLog();
            LoginResult result= (LoginResult) info;
            UserUtils.registerAndLoginSuccess(result.data);
            Intent intent=new Intent();
            activity.setResult(Activity.RESULT_OK,intent);
            activity.closeActivity();
        }else if(((Integer)tag)==3&&((HttpResult)info).code==2&&"NO_THREE_BINDING".equals(info.getMsg())){
            toBindingPhone();
        }else{
            activity.showToast(info.getMsg());
        }
    }
}
