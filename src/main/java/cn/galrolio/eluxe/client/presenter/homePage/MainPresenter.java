/*
 * Coordinates the main screen. It builds the four-page pager, checks for an app update at start
 * and follows that with an optional insert-page dialog, and, registered on the activity as a
 * BroadcastReceiver, reacts to app broadcasts and connectivity changes. As a CallBack it receives
 * request replies in onRequested, keyed by tag: 1 version check, 2 insert page, 3 a trigger for an
 * access-log upload sent as tag 4. Network checks ping on a background task and report to
 * MainFragment. Customer-chat notifications are suppressed while the chat screen is open.
 */
package cn.galrolio.eluxe.client.presenter.homePage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.tornerio.libs.bean.CheckVersionResult;
import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.update.UpdateManager;
import cn.tornerio.libs.utils.NetworkUtils;
import cn.tornerio.libs.utils.VersionInfo;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.AccessLogReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.UploadSpreadInfoDto;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.InsertPageBean;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.InsertPageResult;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.http.homePage.HomeHttpReUtils;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.udesk.NotificationUtils;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.SpecialActivity;
import cn.galrolio.eluxe.client.ui.dialog.InsertPageDialog;
import cn.galrolio.eluxe.client.ui.fragment.BusinessFragment;
import cn.galrolio.eluxe.client.ui.fragment.MainFragment;
import cn.galrolio.eluxe.client.ui.fragment.MineFragment;
import cn.galrolio.eluxe.client.ui.fragment.ShoppingCarFragment;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;
import cn.udesk.messagemanager.UdeskMessageManager;

import java.util.ArrayList;

import udesk.core.model.MessageInfo;


public class MainPresenter extends BroadcastReceiver implements CallBack {

    private MainActivity activity;
    private MainFragment mainFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * True while the customer chat is open; onNewMessage checks it to skip the system
     * notification.
     */
    private boolean hasEnterUdeskChat = false;
    /**
     * One request object is reused for every access-log upload; its log type is set to 2 before
     * each send.
     */
    private AccessLogReqDto reqDto = new AccessLogReqDto();


    public MainPresenter(MainActivity activity) {
        this.activity = activity;
        // Building the adapter also creates the four fragments and assigns mainFragment, so that
        // field is set before the receiver registered below can deliver any broadcast.
        activity.viewPager.setAdapter(new MyAdapter(activity.getSupportFragmentManager()));
        activity.viewPager.setOffscreenPageLimit(4);
        // Created before checkVersion is sent, because the tag 1 reply hands the version to this
        // manager.
        updateManager = new UpdateManager(activity);
        UserHttpReqUtils.checkVersion(this, 1);
        SinterPreferencesUtils.setServiceTel(AppConstant.serviceTel);
        initRegistration();
    }

    /**
     * Assigned in the constructor; the declaration has no initializer, so its place after the
     * constructor does not reset it.
     */
    public UpdateManager updateManager;

	public void uploadSpreadInfo() {
        UploadSpreadInfoDto dto = new UploadSpreadInfoDto();
        // No callback is passed, so the reply to this upload is not handled here.
        UserHttpReqUtils.uploadSpreadInfo(dto, null, 4);
	}

    private void initRegistration() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.tornerio.sinter.client.EXIT_HX_IMSERVICE");
        filter.addAction("cn.tornerio.sinter.client.ENTER_HX_IMSERVICE");
        filter.addAction("cn.galrolio.eluxe.client.TOKEN_INVALID");
        filter.addAction("cn.galrolio.eluxe.client.APP_INSIDE_SKIP");
        filter.addAction("cn.galrolio.eluxe.client.APP_CHECK_NET");
        filter.addAction("cn.galrolio.eluxe.client.REFRESH_HOME_GOODS");
        filter.addAction("cn.galrolio.eluxe.client.REFRESH_HOME_ICON");
        // The system connectivity action joins the app's own actions so a network change runs the
        // same check as APP_CHECK_NET.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(this, filter);
    }

    public void unregisterReceiver() {
        updateManager.unregisterReceiver();
    }

    /**
     * Bound by name: the chat-exit branch of onReceive binds this method with the string
     * "onNewMessage", so renaming it breaks the binding.
     */
    public void onNewMessage(MessageInfo msgInfo) {
        if (!hasEnterUdeskChat) {
            NotificationUtils.getInstance().notifyMsg(activity, msgInfo.getMsgContent());
        }
    }

    /**
     * When the device reports a network, a real ping on a background thread decides the result;
     * otherwise false is reported at once without pinging.
     */
    private synchronized void netStateRecver() {
        if(NetworkUtils.checkEnable(activity)) {
            new MyAsyncTask().execute();
        } else {
            handleCheckNet(false);
        }
    }

    private void handleCheckNet(boolean isEnable) {
        if (mainFragment != null) {
            mainFragment.checkNetEnable(isEnable);
        }
    }

    private void refreshHomeGoodsList() {
        if (mainFragment != null) {
            mainFragment.refreshHomeGoodsList();
        }
	}

	public void backToListTop() {
        if (mainFragment != null) {
            mainFragment.backToListTop();
        }
	}


    class MyAdapter extends FragmentPagerAdapter {
        MyAdapter(FragmentManager fm) {
            super(fm);
            // The first page's fragment is also kept in mainFragment for the network, refresh and
            // scroll-to-top helpers.
            mFragments.add(mainFragment = new MainFragment());
            mFragments.add(new BusinessFragment());
            mFragments.add(new ShoppingCarFragment());
            mFragments.add(new MineFragment());
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instances, so each position maps to the same fragment: 0 main,
            // 1 business, 2 cart, 3 mine.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("cn.galrolio.eluxe.client.REFRESH_HOME_ICON".equals(action)) {
            // icon refresh is not handled here
        }
        else if ("cn.tornerio.sinter.client.ENTER_HX_IMSERVICE".equals(action)) {
            // Only logged-in users change the binding; entering the chat stops the new-message
            // callback and sets the flag, and leaving rebinds it and clears the flag.
            if (SinterApplication.isUserLogined()) {
                UdeskMessageManager.getInstance().eventui_OnNewMessage.unBind(this);
                hasEnterUdeskChat = true;
            }
        }
        else if ("cn.tornerio.sinter.client.EXIT_HX_IMSERVICE".equals(action)) {
            if (SinterApplication.isUserLogined()) {
                UdeskMessageManager.getInstance().eventui_OnNewMessage.bind(this, "onNewMessage");
                hasEnterUdeskChat = false;
            }
        } else if("cn.galrolio.eluxe.client.TOKEN_INVALID".equals(action)) {
            activity.toLoginPage();
        } else if ("cn.galrolio.eluxe.client.APP_INSIDE_SKIP".equals(action)) {
            // The skip type is stored in a static field of SinterApplication before
            // SpecialActivity starts.
            SinterApplication.appJumpPageType = intent.getStringExtra("skipType");
            String id = intent.getStringExtra("id");
            String bannerImg = intent.getStringExtra("bannerImg");
            String bannerTitle = intent.getStringExtra("bannerTitle");
            // The id extra must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException on null or other text.
            activity.startActivity(new Intent(activity, SpecialActivity.class).putExtra("id", Integer.parseInt(id))
                    .putExtra("bannerImg", bannerImg).putExtra("bannerTitle", bannerTitle));
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            netStateRecver();
        } else if ("cn.galrolio.eluxe.client.APP_CHECK_NET".equals(action)) {
            netStateRecver();
        } else if ("cn.galrolio.eluxe.client.REFRESH_HOME_GOODS".equals(action)) {
            refreshHomeGoodsList();
        }
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if((int)tag == 1) {
            // The version reply is used whether or not it succeeded; a null data version leads to
            // the insert-page request instead.
            CheckVersionResult result = (CheckVersionResult) info;
            CheckVersionResult.Version version = result.data;
            handleVersionUpdateReq(version);
        } else if (((int) tag == 2) && info.isSucceed()) {
            InsertPageResult result = (InsertPageResult)info;
            showInsertPage(result.data);
        } else if ((int) tag == 3) {
            // A tag 3 reply only triggers the access-log upload, sent with tag 4, which matches no
            // branch here.
            reqDto.setLogType(2);
            UserHttpReqUtils.accessLog(reqDto, this, 4);
        }
    }

    private void handleVersionUpdateReq(CheckVersionResult.Version version) {
        // The insert page is requested only when no update is handed to the manager, so an update
        // prompt and the insert dialog never come from the same check.
        if(null != version && VersionInfo.getVersionCode(activity) < version.versionCode){
            if(version.forcedToUpdate == 1) {//强制更新
                updateManager.getVersionsInfo(version);
            } else {//普通更新
                long updateIime = SinterPreferencesUtils.getUpdateTime();
                //距离上次更新超过一天，则更新
                if(System.currentTimeMillis() - updateIime >= 24*60*60*1000) {
                    SinterPreferencesUtils.setUpdateTime(System.currentTimeMillis());
                    updateManager.getVersionsInfo(version);
                } else {
                    requestInsertPage();
                }
            }
        } else {
            requestInsertPage();
        }
    }

    private void requestInsertPage() {
        InsertPageBean data = SinterPreferencesUtils.getInsertPage();
        // nextRequestTime is compared against the current time in seconds: with nextRequestTime
        // 1,000,050 and now at 1,000,000 s the difference is 50, so nothing is requested; from
        // 1,000,050 on it is fetched again. With no cached page the request is always sent.
        if(null == data || data.nextRequestTime - System.currentTimeMillis()/1000 <= 0) {
            HomeHttpReUtils.getInsertPage(this, 2);
        }
    }

    private void showInsertPage(InsertPageBean data) {
        if(null != data) {
            // Saved before showing, so its nextRequestTime governs the next requestInsertPage
            // check.
            SinterPreferencesUtils.setInsertPage(data);
            InsertPageDialog pageDialog = new InsertPageDialog(activity, data);
            // Touching outside the dialog does not close it.
            pageDialog.setCanceledOnTouchOutside(false);
            pageDialog.show();
        }
    }

    class MyAsyncTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs off the main thread; onPostExecute then passes the result to handleCheckNet on
            // the main thread.
            return NetworkUtils.pingNet();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            handleCheckNet(aBoolean);
        }
    }
}
