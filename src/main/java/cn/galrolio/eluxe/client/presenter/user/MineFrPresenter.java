/*
 * Backs the "mine" fragment. It fetches order counts into the fragment and shows count badges,
 * shares an app download page through the share SDK, and opens a service dialog for chat or
 * dialing. It also switches the network mode: showSelectNetMode builds the popup with this
 * presenter as its click listener, and onClick dismisses it, saves the chosen mode and restarts
 * the app, so onClick relies on showSelectNetMode having run first. The chat option uses toService
 * from ServicePresenter, which keeps its own reference to the same activity.
 */
package cn.galrolio.eluxe.client.presenter.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderCountBean;
import cn.galrolio.eluxe.client.http.orders.OrdersReUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.ui.activity.user.LoadingActivity;
import cn.galrolio.eluxe.client.ui.customView.PopupWindowNetMode;
import cn.galrolio.eluxe.client.ui.dialog.ServiceDialog;
import cn.galrolio.eluxe.client.ui.fragment.MineFragment;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MineFrPresenter extends ServicePresenter implements View.OnClickListener{
    private MineFragment fragment;
    private Activity activity;
    /**
     * shareUrl with packName appended forms the web link that shareUrl(SHARE_MEDIA) shares.
     */
    private String shareUrl="http://a.app.qq.com/o/simple.jsp?pkgname=";
    private String packName="cn.galrolio.eluxe.client";
    private PopupWindowNetMode popupWindowNetMode;

    public MineFrPresenter(MineFragment fr, BaseActivity activity){
        super(activity);
        fragment=fr;
        this.activity=activity;
    }

    public void getOrderAccount(){
        cancelRequest();
        // Tag 1 marks this request. onRequested only acts on a successful tag 1 reply, so a
        // failure changes nothing on screen.
        httpUtils= OrdersReUtils.getOrderCount(SinterApplication.getMemberId(),this,1);
    }

    /**
     * A logged-out user is sent to login and false is returned, so callers can stop before a
     * member-only action.
     */
    public boolean isLogin(){
        boolean flag=true;
        //判断是否登录
        if(!SinterApplication.isUserLogined()){
            ((BaseActivity)activity).toLogin();
            flag=false;
        }
        return flag;
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if(((Integer)tag)==1&&info.isSucceed()){
            OrderCountBean orderCountBean= (OrderCountBean) info;
            fragment.dealOrderAmount(orderCountBean.data);
        }
    }

    /**
     * A count of 0 hides the badge, and any other value is shown as text, so 5 shows "5".
     */
    public void showOrderAccount(int account,TextView tv){
        if(account!=0){
            tv.setText(account+"");
            tv.setVisibility(View.VISIBLE);
        }else{
            tv.setVisibility(View.GONE);
        }
    }

    public void applyForPermission(){
        // From API 23 on, the listed permissions are requested at runtime with request code 123 on
        // the fragment's activity. Older versions request nothing here.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(fragment.getActivity(), mPermissionList, 123);
        }
    }


    public void shareUrl(SHARE_MEDIA platform){
        // The web card's title, thumbnail and description come from resources, and the share
        // outcome goes to umShareListener.
        UMWeb web = new UMWeb(shareUrl+packName);
        web.setTitle(fragment. getString(R.string.share_app_title));
        web.setThumb(new UMImage(fragment.getActivity(),R.mipmap.icon_mpys));
        web.setDescription(fragment.getString(R.string.mpys_app_describe));
        new ShareAction(fragment.getActivity()).withMedia(web).setPlatform(platform).setCallback(umShareListener).share();
    }

    /**
    友盟的监听回调
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            Log.d("httpclient", "开始分享");
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each share outcome is reported to the user only as a long toast on the activity;
            // onStart only logs.
            Toast.makeText(activity,"成功了",Toast.LENGTH_LONG).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity,"取消了",Toast.LENGTH_LONG).show();
        }
    };

    public void service(View view){
        // The dialog is shown at the given view. Its chat option goes through toService, which
        // checks login, and its phone option goes through telPhone.
        ServiceDialog dialog=new ServiceDialog(fragment.getActivity());
        dialog.setServiceListener(new ServiceDialog.ServiceListener() {
            @Override
            public void toIm() {
                toService();
            }

            @Override
            public void tel() {
                telPhone();
            }
        });
        dialog.show(view);
    }


    private String telPhoneNum="400-000-0000";
    private void telPhone(){
        ((BaseActivity)activity).perform(new String[]{Manifest.permission.CALL_PHONE}, new Runnable() {
            @Override
            public void run() {
                //打开系统拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+telPhoneNum));
                intent. setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    public void showSelectNetMode(){
        popupWindowNetMode = new PopupWindowNetMode(fragment.getActivity(), this);
        //显示窗口
        popupWindowNetMode.showAtLocation(fragment.getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        //关闭窗口
        popupWindowNetMode.dismiss();
        // The mode values are LL_dv 0, LL_test 1, LL_online 2 and LL_zhiQiang 3. Any other view id
        // leaves the mode unchanged, but the app still restarts.
        switch (v.getId()) {
            case R.id.LL_dv://开发模式
                SinterPreferencesUtils.setNetworkMode(0);
                break;
            case R.id.LL_test://测试模式
                SinterPreferencesUtils.setNetworkMode(1);
                break;
            case R.id.LL_zhiQiang:
                SinterPreferencesUtils.setNetworkMode(3);
                break;
            case R.id.LL_online://线上模式
                SinterPreferencesUtils.setNetworkMode(2);
                break;
        }
        restartApp();
    }

    private void restartApp(){
        // LoadingActivity is started in a new task first, and then the current process is killed,
        // so the app comes back from LoadingActivity in a fresh process with the chosen mode
        // already saved.
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
