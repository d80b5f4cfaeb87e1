/*
 * Runs each account feature end to end through the app's own screens under Robolectric, against
 * the test server. The features are a failed login, the Mine tab header and counters, a new avatar
 * taken from the gallery and cropped, the settings screen, personalisation, sharing, customer
 * service, an expired session and the choice of server mode. Tests move between screens through
 * started intents, play the part of other apps by handing results back with shadowOf, and wait on
 * conditions for steps that depend on the server. Assertions read views, toasts, the server's
 * member record, SinterApplication's session and SinterPreferencesUtils' stored user. The
 * server-mode test rewrites static base URLs and restores them in a finally block.
 */
package cn.galrolio.eluxe.client.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Scanner;

import javax.imageio.ImageIO;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.presenter.user.MineFrPresenter;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.order.OrderDetailAct;
import cn.galrolio.eluxe.client.ui.activity.user.AboutUsActivity;
import cn.galrolio.eluxe.client.ui.activity.user.HelpActivity;
import cn.galrolio.eluxe.client.ui.activity.user.LoadingActivity;
import cn.galrolio.eluxe.client.ui.activity.user.LoginActivity;
import cn.galrolio.eluxe.client.ui.activity.user.PersonalizeSetAct;
import cn.galrolio.eluxe.client.ui.activity.user.SettingActivity;
import cn.galrolio.eluxe.client.ui.activity.user.UserInfoActivity;
import cn.galrolio.eluxe.client.ui.fragment.MineFragment;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;
import cn.galrolio.eluxe.client.utils.UserUtils;
import cn.galrolio.eluxe.server.Model;
import cn.tornerio.sinter.base.http.HttpConstant;

/** One test per account job, each run through the app's own screens. */
public class AccountJobsTest extends AccountTest {

    @Test
    public void loginScreenRefusesACodeNeverIssuedAndSaysWeChatIsUnavailable() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pressing rb_car while logged out leads to LoginActivity.
        main.findViewById(R.id.rb_car).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText("1234");
        // The server's codes never received 1234, so the login is refused with the expired-code
        // message and the user stays logged out.
        login.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> "验证码错误或已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SinterApplication.isUserLogined());

        // The WeChat button fails at once, with the authorisation failure toast readable right
        // after the click.
        login.findViewById(R.id.login_weixin).performClick();
        assertEquals("Authorize fail2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabShowsTheLoginPromptThenTheMemberAndHisCounters() {
        MainActivity out = mineTab().get();
        // Logged out, the header shows the login prompt and the personalisation row reads as not
        // set.
        assertEquals("请登录", text(out, R.id.tv_userName));
        assertEquals("未设置", text(out, R.id.tvPersonalizeSet));
        // kept one page on each side, the pager drops the tab's views on the home tab and shows it again
        out.viewPager.setOffscreenPageLimit(1);
        out.findViewById(R.id.rb_home).performClick();
        // Switching away and back rebuilds the tab's views, and the prompt has to come back after
        // that rebuild.
        out.findViewById(R.id.rb_mine).performClick();
        assertEquals("请登录", text(out, R.id.tv_userName));

        loginAs(MEMBER6);
        MainActivity main = mineTab().get();
        ImageView avatar = main.findViewById(R.id.iv_user);
        // Waiting until the wait-pay count is visible and the avatar is a RoundedBitmapDrawable
        // means both the order counters and the picture have come from the server.
        waitFor(() -> main.findViewById(R.id.tvWaitPayAmount).getVisibility() == View.VISIBLE
                && avatar.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals("周女士", text(main, R.id.tv_userName));
        assertEquals("修改", text(main, R.id.tvPersonalizeSet));
        assertEquals("2", text(main, R.id.tvWaitPayAmount));
        // For this member the wait-receive counter is hidden rather than showing a number.
        assertEquals(View.GONE, main.findViewById(R.id.tvWaitRecevierAmount).getVisibility());
        assertEquals("1", text(main, R.id.tvCompleteAmount));
        assertEquals("1", text(main, R.id.tvJiMai));
        assertEquals("2", text(main, R.id.tvAppraise));
    }

    @Test
    public void profileChangesTheAvatarToACroppedGalleryPicture() throws Exception {
        loginAs("13600000063");
        ActivityController<MainActivity> mainCtl = mineTab();
        MainActivity main = mainCtl.get();
        main.findViewById(R.id.iv_user).performClick();
        // Pausing main as a real launch would means that resuming it later drives the Mine tab's
        // refresh.
        mainCtl.pause();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // Camera and storage are granted up front, so the head click goes straight to the choice
        // dialog instead of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a crop app is installed
        ComponentName cropper = new ComponentName("com.example.crop", "com.example.crop.CropActivity");
        // An activity answering the CROP action for image types is registered, so the app finds a
        // cropper and sends the picked picture to it.
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        shadowOf(info.getPackageManager()).addActivityIfNotPresent(cropper);
        shadowOf(info.getPackageManager()).addIntentFilterForActivity(cropper, crop);

        info.findViewById(R.id.headLayout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_lv);
        choices.performItemClick(null, 1, 1); // 从相册选择

        // the gallery returns a 600x400 picture
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picture is written as a PNG file and served by the content resolver under the
        // gallery Uri, and that Uri is returned as the pick result with RESULT_OK.
        File photo = new File(info.getCacheDir(), "gallery.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri gallery = Uri.parse("content://media/external/images/media/63");
        shadowOf(info.getContentResolver()).registerInputStream(gallery, new FileInputStream(photo));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(gallery));

        // the crop app cuts out a square of 300x300 (its files are where the app's FileProvider points)
        ShadowActivity.IntentForResult cut = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cut.intent.getAction());
        // The crop intent's data and its EXTRA_OUTPUT are FileProvider Uris; provided maps them to
        // files, so the test can read the app's copy of the picture and write the crop result.
        Bitmap picked = BitmapFactory.decodeFile(provided(info, cut.intent.getData()).getPath());
        try (OutputStream out = new FileOutputStream(provided(info, cut.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            // From the 600x400 picture a 400x400 square starting at x=100, that is (600-400)/2 so
            // it is centred, is cut out and scaled to 300x300.
            Bitmap.createScaledBitmap(Bitmap.createBitmap(picked, 100, 0, 400, 400), 300, 300, true)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop result carries no data, so the app has to read its own output file.
        shadowOf(info).receiveResult(cut.intent, Activity.RESULT_OK, null);

        Model.Member member = member("13600000063");
        // The upload is done once the member's headPhoto is set on the server and matches the
        // session's.
        waitFor(() -> member.headPhoto != null && member.headPhoto.equals(SinterApplication.getUserInfo().headPhoto));
        assertEquals(member.headPhoto, SinterPreferencesUtils.getUserInfo().headPhoto);
        // headPhoto is a path below the server's base URL.
        URL uploaded = new URL(server.baseUrl() + member.headPhoto);
        // compressed to JPEG (the crop app wrote a PNG), 300x300
        assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(uploaded.openStream())).next().getFormatName());
        assertEquals(300, ImageIO.read(uploaded).getWidth());

        // the profile and, back there, the Mine tab show it (they showed the placeholder before)
        ImageView profileAvatar = info.findViewById(R.id.iv_headPic);
        waitFor(() -> profileAvatar.getDrawable() instanceof RoundedBitmapDrawable);
        ImageView avatar = main.findViewById(R.id.iv_user);
        // Main is still paused and has not refreshed, so its avatar is still the placeholder.
        assertFalse(avatar.getDrawable() instanceof RoundedBitmapDrawable);
        info.finish();
        // Resuming main after the profile closes makes the Mine tab load the new avatar.
        mainCtl.resume();
        waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void settingsClearTheCacheShowTheAgreementAndAboutUsAndLogOut() throws Exception {
        loginAs("13600000064");
        ActivityController<MainActivity> mainCtl = mineTab();
        MainActivity main = mainCtl.get();
        // A 5000-byte file under glide in the cache dir makes the cache size shown in settings
        // non-zero.
        File cached = new File(main.getCacheDir(), "glide/picture.jpg");
        cached.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        main.findViewById(R.id.iv_set).performClick();
        mainCtl.pause();
        SettingActivity set = next(main, SettingActivity.class);
        assertNotEquals("0KB", text(set, R.id.tv_clear));
        set.findViewById(R.id.LL_clear).performClick();
        // Clearing sets the label to 0KB and deletes the file.
        assertEquals("0KB", text(set, R.id.tv_clear));
        assertFalse(cached.exists());

        set.findViewById(R.id.LL_agreement).performClick();
        HelpActivity agreement = next(set, HelpActivity.class);
        String url = shadowOf((WebView) agreement.findViewById(R.id.help_web_view)).getLastLoadedUrl();
        assertTrue(url.startsWith("file:///android_asset/"));
        try (Scanner page = new Scanner(agreement.getAssets().open(url.substring("file:///android_asset/".length())), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("用户协议"));
        }

        set.findViewById(R.id.LL_aboutUs).performClick();
        AboutUsActivity about = next(set, AboutUsActivity.class);
        WebView aboutWeb = about.findViewById(R.id.help_web_view);
        // The about-us HTML arrives asynchronously through loadDataWithBaseURL, so the test waits
        // for it to load.
        waitFor(() -> shadowOf(aboutWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(aboutWeb).getLastLoadDataWithBaseURL().data.startsWith("<p>我们是一家"));

        set.findViewById(R.id.bt_exit).performClick();
        // Confirming in the dialog logs out, finishes settings and clears the session and the
        // stored user; main then shows the login prompt again when it resumes.
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_confirm_ok).performClick();
        waitFor(set::isFinishing);
        assertFalse(SinterApplication.isUserLogined());
        assertNull(SinterPreferencesUtils.getUserInfo());
        mainCtl.resume();
        assertEquals("请登录", text(main, R.id.tv_userName));
    }

    @Test
    public void personalisationStoresSexAndFollowsAndTheMineTabFollows() {
        loginAs("13600000065");
        ActivityController<MainActivity> mainCtl = mineTab();
        MainActivity main = mainCtl.get();
        assertEquals("未设置", text(main, R.id.tvPersonalizeSet));
        main.findViewById(R.id.personalizeLayout).performClick();
        mainCtl.pause();
        PersonalizeSetAct set = next(main, PersonalizeSetAct.class);

        set.findViewById(R.id.sexLayout).performClick();
        // After 腕表 is chosen as the first follow, the second follow list no longer offers it, so
        // row returns null there.
        row("女").performClick();
        set.findViewById(R.id.followLayout1).performClick();
        row("腕表").performClick();
        set.findViewById(R.id.followLayout2).performClick();
        assertNull(row("腕表"));
        row("经典款").performClick();
        set.findViewById(R.id.experienceBtn).performClick();
        waitFor(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        Model.Individuation stored = member("13600000065").individuation;
        UserBean local = SinterPreferencesUtils.getUserInfo();
        // The three picks reach the server as the codes 2, 2 and 5, and the preferences hold the
        // same values.
        assertArrayEquals(new Integer[]{2, 2, 5}, new Integer[]{stored.sex, stored.firstSort, stored.secondSort});
        assertArrayEquals(new Integer[]{2, 2, 5},
                new Integer[]{local.individuation.sex, local.individuation.firstSort, local.individuation.secondSort});
        mainCtl.resume();
        // On resume the Mine tab reads the stored individuation and changes its label to the edit
        // wording.
        assertEquals("修改", text(main, R.id.tvPersonalizeSet));
    }

    @Test
    public void shareOffersEveryPlatformAndEachReportsItselfUnavailable() {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.LLShare).performClick();
        // The share popup's grid offers five platforms.
        int platforms = ((GridView) popup().getContentView().findViewById(R.id.gridView)).getAdapter().getCount();
        assertEquals(5, platforms);
        for (int i = 0; i < platforms; i++) {
            // Each pick dismisses the popup, so it is opened again for every platform after the
            // first.
            if (i > 0) {
                main.findViewById(R.id.LLShare).performClick();
            }
            // The toast is reset so that each platform's message is checked on its own.
            ShadowToast.reset();
            ((GridView) popup().getContentView().findViewById(R.id.gridView)).performItemClick(null, i, i);
            assertFalse(popup().isShowing());
            assertEquals("失败：该平台暂不可用", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void customerServiceChatsAfterLoginAndDialsTheServiceNumber() {
        loginAs(MEMBER6);
        OrderDetailAct detail = Robolectric.buildActivity(OrderDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailAct.class).putExtra("orderId", "201908100603"))
                .setup().get();
        // The service button gets its listener only once the order detail has loaded, so the test
        // waits for both the view and its listener.
        waitFor(() -> detail.findViewById(R.id.tv_service) != null && detail.findViewById(R.id.tv_service).hasOnClickListeners());
        int[] entered = {0};
        // A receiver counts broadcasts of the in-app IM action, which shows whether the chat was
        // entered.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                entered[0]++;
            }
        }, new IntentFilter("cn.tornerio.sinter.client.ENTER_HX_IMSERVICE"));

        // With the login cleared on the device, the IM choice opens LoginActivity and sends no
        // broadcast.
        UserUtils.clearUserLoginInfo();
        detail.findViewById(R.id.tv_service).performClick();
        popup().getContentView().findViewById(R.id.service_im).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, entered[0]);

        loginAs(MEMBER6);
        detail.findViewById(R.id.tv_service).performClick();
        popup().getContentView().findViewById(R.id.service_im).performClick();
        // Logged in again, the IM choice sends the broadcast exactly once and then shows the
        // unavailable toast.
        waitFor(() -> entered[0] == 1);
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.tv_service).performClick();
        popup().getContentView().findViewById(R.id.dialLayout).performClick();
        // With CALL_PHONE granted, the dial row starts ACTION_DIAL for tel: followed by
        // AppConstant.serviceTel.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + AppConstant.serviceTel, dial.getDataString());
    }

    @Test
    public void anExpiredSessionShowsTheMessageClearsTheLoginAndOpensLogin() {
        UserBean user = loginAs("13600000062");
        boolean[] ended = {false};
        // Ending the session on the server leaves the app with a login that the server no longer
        // accepts.
        UserHttpReqUtils.logout(user.userId, (info, tag) -> ended[0] = true, null); // ended elsewhere
        waitFor(() -> ended[0]);
        // a flag of the app's that outlives earlier tests in this JVM; LoginActivity clears it on resume
        UserUtils.dialogIsShowing = false;

        ActivityController<MainActivity> mainCtl = mineTab();
        MainActivity main = mainCtl.get();
        // Opening the Mine tab meets the dead session; the app clears the login, shows the toast,
        // removes the stored user and starts LoginActivity.
        waitFor(() -> !SinterApplication.isUserLogined());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(SinterPreferencesUtils.getUserInfo());
        next(main, LoginActivity.class);
        // Pausing and resuming refreshes the tab, which then shows the logged-out prompt.
        mainCtl.pause().resume();
        assertEquals("请登录", text(main, R.id.tv_userName));
    }

    @Test
    public void theChosenServerModeIsStoredAndAppliedOnTheNextStart() {
        MainActivity main = mineTab().get();
        MineFragment mine = null;
        // The MineFragment is looked up among the support fragments; if none matches, mine stays
        // null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        // nothing in the app opens the switch; its presenter is the way in
        MineFrPresenter presenter = new MineFrPresenter(mine, main);
        // The static base URLs are saved and put back in finally, because the onCreate calls below
        // rewrite them for every later test in this JVM.
        String api = HttpConstant.MPYS_API_BASE_URL;
        String img = HttpConstant.MPYS_IMG_BASE_URL;
        try {
            presenter.showSelectNetMode();
            // Picking LL_dv stores network mode 0, starts LoadingActivity and kills the process.
            popup().getContentView().findViewById(R.id.LL_dv).performClick();
            assertEquals(0, SinterPreferencesUtils.getNetworkMode());
            assertEquals(LoadingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            RuntimeEnvironment.getApplication().onCreate(); // the next start: addresses only, nothing is sent there
            // After the restart, mode 0 selects the DEV addresses.
            assertEquals(HttpConstant.API_DEV_URL, HttpConstant.MPYS_API_BASE_URL);
            assertEquals(HttpConstant.IMG_DEV_URL, HttpConstant.MPYS_IMG_BASE_URL);

            presenter.showSelectNetMode();
            // LL_online stores mode 2, and the next start uses the release addresses, both over
            // https.
            popup().getContentView().findViewById(R.id.LL_online).performClick();
            assertEquals(2, SinterPreferencesUtils.getNetworkMode());
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals(HttpConstant.API_RELEASE_URL, HttpConstant.MPYS_API_BASE_URL);
            assertEquals(HttpConstant.IMG_RELEASE_URL, HttpConstant.MPYS_IMG_BASE_URL);
            assertTrue(HttpConstant.MPYS_API_BASE_URL.startsWith("https://") && HttpConstant.MPYS_IMG_BASE_URL.startsWith("https://"));
        } finally {
            HttpConstant.MPYS_API_BASE_URL = api;
            HttpConstant.MPYS_IMG_BASE_URL = img;
        }
    }

    /** The file behind a content Uri of the app's FileProvider (external-files-path "images"). */
    private static File provided(Activity a, Uri uri) {
        // The leading /images/ is stripped from the Uri path and the rest is resolved under
        // getExternalFilesDir(null); for example, /images/crop.jpg becomes crop.jpg there.
        return new File(a.getExternalFilesDir(null), uri.getPath().substring("/images/".length()));
    }
}
