/*
 * Drives the login, phone-change and phone-binding forms, the profile's camera permission, the
 * personalisation screen and logout under Robolectric. It checks the toast each refused input
 * raises and what ends up in the session, the stored preferences and the test server's store. Form
 * input goes through press, and steps that depend on the server wait on a condition before
 * asserting. The server's smsCodes map decides which code is accepted, so a code is put there
 * before each submit that is meant to succeed.
 */
package cn.galrolio.eluxe.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.ui.activity.user.BindingPhoneAct;
import cn.galrolio.eluxe.client.ui.activity.user.LoginActivity;
import cn.galrolio.eluxe.client.ui.activity.user.PersonalizeSetAct;
import cn.galrolio.eluxe.client.ui.activity.user.SettingActivity;
import cn.galrolio.eluxe.client.ui.activity.user.UserInfoActivity;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;

/** The checks the account jobs rest on: the phone forms, the empty personalisation, logout. */
public class AccountChecksTest extends AccountTest {

    /** Fills the form, presses the button and returns the app's message. */
    private static String press(Activity a, int phoneId, String phone, String code, int buttonId) {
        // Resetting first makes the returned text belong to this press alone; a press that raises
        // no toast then returns null instead of an earlier message.
        ShadowToast.reset();
        ((EditText) a.findViewById(phoneId)).setText(phone);
        ((EditText) a.findViewById(R.id.et_verification_code)).setText(code);
        // Local validation toasts can be read right after the click, as the assertions below rely
        // on; replies from the server arrive later and are waited for by the callers.
        a.findViewById(buttonId).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginFormRefusesAMissingOrMalformedPhoneAndACodeNotFourLong() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("手机号码不能为空", press(login, R.id.et_phone, "", "1234", R.id.bt_submit));
        // 12800138001 has eleven digits and is still refused, while 1380013800 has only ten; both
        // give the same malformed-number message on submit.
        assertEquals("手机号码不合法", press(login, R.id.et_phone, "12800138001", "1234", R.id.bt_submit));
        assertEquals("手机号码不合法", press(login, R.id.et_phone, "1380013800", "1234", R.id.bt_submit));
        assertEquals("请输入验证码", press(login, R.id.et_phone, PHONE, "", R.id.bt_submit));
        assertEquals("验证码长度不正确", press(login, R.id.et_phone, PHONE, "123", R.id.bt_submit));
        // The code button checks the phone with its own wording, which differs from the submit
        // button's wording for the same empty or malformed input.
        assertEquals("请输入手机号码", press(login, R.id.et_phone, "", "", R.id.bt_verification_code));
        assertEquals("手机号格式错误", press(login, R.id.et_phone, "23800138001", "", R.id.bt_verification_code));
        // None of the refused presses may log the user in.
        assertFalse(SinterApplication.isUserLogined());
    }

    @Test
    public void changePhoneChecksLikeTheLoginScreenAndKeepsThePhoneOnARefusedCode() {
        loginAs("13600000068");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The phone row of the profile opens BindingPhoneAct in change mode, which is marked by
        // the modifyPhone extra.
        info.findViewById(R.id.RL_bandding).performClick();
        BindingPhoneAct change = next(info, BindingPhoneAct.class);
        assertTrue(change.getIntent().getBooleanExtra("modifyPhone", false));

        // In change mode the submit button uses the code button's wording for phone errors, unlike
        // the login form.
        assertEquals("请输入手机号码", press(change, R.id.etPhone, "", "1234", R.id.btSubmit));
        assertEquals("手机号格式错误", press(change, R.id.etPhone, "12800138001", "1234", R.id.btSubmit));
        assertEquals("请输入验证码", press(change, R.id.etPhone, "13600000099", "", R.id.btSubmit));
        assertEquals("验证码长度不正确", press(change, R.id.etPhone, "13600000099", "123", R.id.btSubmit));
        assertEquals("请输入手机号码", press(change, R.id.etPhone, "", "", R.id.bt_verification_code));
        assertEquals("手机号格式错误", press(change, R.id.etPhone, "1360000009", "", R.id.bt_verification_code));

        // No code was issued for 13600000099, so the server refuses 1234; the screen stays open,
        // the session and the server keep the old number, and no member exists under the new one.
        press(change, R.id.etPhone, "13600000099", "1234", R.id.btSubmit);
        waitFor(() -> "验证码错误或已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("13600000068", SinterApplication.getUserInfo().phone);
        assertEquals("13600000068", member("13600000068").phone);
        assertNull(member("13600000099"));

        // with the code the SMS brought, the phone changes and is stored as at login
        server.store.smsCodes.put("13600000099", "5678");
        press(change, R.id.etPhone, "13600000099", "5678", R.id.btSubmit);
        // The screen finishing is the sign that the server accepted the change.
        waitFor(change::isFinishing);
        assertEquals("13600000099", member("13600000099").phone);
        assertEquals("13600000099", SinterPreferencesUtils.getUserInfo().phone);
    }

    @Test
    public void bindingAPhoneAfterAThirdPartyLoginLogsInWithThatPhone() {
        // Without modifyPhone but with openId and authLoginType extras, the same screen binds a
        // phone to a third-party login, and a valid code logs in under that phone.
        BindingPhoneAct bind = Robolectric.buildActivity(BindingPhoneAct.class, new Intent(RuntimeEnvironment.getApplication(),
                BindingPhoneAct.class).putExtra("openId", "wx-open-97").putExtra("authLoginType", 2)).setup().get();
        server.store.smsCodes.put("13600000097", "2468");
        press(bind, R.id.etPhone, "13600000097", "2468", R.id.btSubmit);
        waitFor(bind::isFinishing);
        assertEquals("13600000097", SinterApplication.getUserInfo().phone);
        assertEquals("13600000097", SinterPreferencesUtils.getUserInfo().phone);
    }

    @Test
    public void aRefusedCameraShowsOneDialogThatLeadsToTheSettings() {
        login();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.headLayout).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        shadowOf(info).getNextStartedActivity(); // the system's permission request
        // Every requested permission is answered as denied, in the order it was asked.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // Exactly one dialog appears for the whole refusal, not one for each denied permission.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so that any work the button posts runs before the started activity
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(info).getNextStartedActivity().getAction());
    }

    @Test
    public void personalisationWithNothingPickedIsRefusedAndNotSent() {
        loginAs("13600000066");
        PersonalizeSetAct set = Robolectric.buildActivity(PersonalizeSetAct.class).setup().get();
        set.findViewById(R.id.experienceBtn).performClick();
        // Submitting with nothing picked is refused at once.
        assertEquals("请设置再提交", ShadowToast.getTextOfLatestToast());

        // a follow picked and then set back to 无
        set.findViewById(R.id.followLayout1).performClick();
        // Picking 无 again empties the follow, so the submit below is refused just as with nothing
        // picked, and neither the server member nor the session gains an individuation.
        row("无").performClick();
        ShadowToast.reset();
        set.findViewById(R.id.experienceBtn).performClick();
        assertEquals("请设置再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertNull(member("13600000066").individuation);
        assertNull(SinterApplication.getUserInfo().individuation);
    }

    @Test
    public void logoutClearsTheSessionEvenWhenTheServerHadAlreadyEndedIt() {
        UserBean user = loginAs("13600000067");
        boolean[] ended = {false};
        // The server session is ended directly, so the app's own logout below meets a session that
        // is already over.
        UserHttpReqUtils.logout(user.userId, (info, tag) -> ended[0] = true, null); // ended elsewhere
        waitFor(() -> ended[0]);

        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        set.findViewById(R.id.bt_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_confirm_ok).performClick();
        waitFor(set::isFinishing);
        // The expired-login toast still appears, and the session, the stored user and the token
        // are all cleared on the device.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SinterApplication.isUserLogined());
        assertNull(SinterPreferencesUtils.getUserInfo());
        assertNull(SinterPreferencesUtils.getToken());
    }
}
