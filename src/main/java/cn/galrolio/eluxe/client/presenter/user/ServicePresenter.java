/*
 * Base for presenters that open customer chat: a logged-out user is sent to login, and otherwise a
 * broadcast is sent before the chat SDK opens chat in the activity.
 */
package cn.galrolio.eluxe.client.presenter.user;

import android.content.Intent;

import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.udesk.UdeskSDKManager;

public abstract class ServicePresenter extends BasePresenter{
    protected BaseActivity activity;
    public ServicePresenter(BaseActivity activity){
        this.activity=activity;
    }
    public void toService(){
        if(!SinterApplication.isUserLogined()){
            activity.toLogin();
        }else{
            activity.sendBroadcast(new Intent("cn.tornerio.sinter.client.ENTER_HX_IMSERVICE"));
            UdeskSDKManager.getInstance().entryChat(activity);
        }
    }
}
