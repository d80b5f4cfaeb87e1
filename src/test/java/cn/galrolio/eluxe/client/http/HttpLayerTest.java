/*
 * Checks the client's HTTP layer against the shared server: automatic login by token and device,
 * what a login keeps on the device, the broadcast sent when a session has ended, a failed
 * connection, and a refused SMS code. Each test hands a Reply to one request helper and blocks
 * until the callback has filled it. The server's data and the logged-in member come from the base
 * class.
 */
package cn.galrolio.eluxe.client.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.MemberAppReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.user.LoginResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.http.orders.OrdersReUtils;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;
import cn.galrolio.eluxe.client.utils.UserUtils;
import cn.galrolio.eluxe.server.Session;
import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.HttpResult;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.utils.DeviceUuidFactory;

public class HttpLayerTest extends AppTest {

    /**
     * Records the one result a request delivers, so the test thread can wait for it and then
     * assert on it.
     */
    static class Reply implements CallBack {
        ResultInfo info;

        @Override
        public void onRequested(ResultInfo info, Object tag) {
            this.info = info;
        }

        /**
         * Polls through waitFor until onRequested has stored a result, then returns it; the test
         * never proceeds on a null result.
         */
        ResultInfo await() {
            waitFor(() -> info != null);
            return info;
        }
    }

    @Test
    public void automaticLoginRestoresAKnownMemberAndLogoutClearsIt() {
        // Opening a session for PHONE on this device's id is what lets automatic login, which
        // sends no password, find the member.
        Session session = server.issueSession(PHONE, DeviceUuidFactory.getPrefsDeviceId());
        Reply reply = new Reply();
        UserHttpReqUtils.automaticLogin(reply, null);
        LoginResult result = (LoginResult) reply.await();
        assertTrue(result.getMsg(), result.isSucceed());
        assertEquals(PHONE, result.data.phone);
        assertEquals(session.memberId, result.data.userId);

        // a login answer that carries the password: automatic login goes by the token and this device, so it is kept nowhere
        result.data.password = "abc12345";
        UserUtils.registerAndLoginSuccess(result.data);
        assertTrue(SinterApplication.isUserLogined());
        assertEquals(result.data.token, SinterApplication.getUserToken());
        // Neither the stored password nor the password field of the saved user info may survive
        // registerAndLoginSuccess, even though the bean it was given carried one.
        assertNull(SinterPreferencesUtils.getPwd());
        assertNull(SinterPreferencesUtils.getUserInfo().password);

        UserUtils.clearUserLoginInfo();
        assertFalse(SinterApplication.isUserLogined());
    }

    @Test
    public void automaticLoginOfAnUnknownDeviceFails() {
        Reply reply = new Reply();
        UserHttpReqUtils.automaticLogin(reply, null);
        assertFalse(reply.await().isSucceed());
    }

    @Test
    public void anEndedSessionBroadcastsTokenInvalid() {
        UserBean user = login();
        Reply logout = new Reply();
        UserHttpReqUtils.logout(user.userId, logout, null);
        assertTrue(logout.await().isSucceed());

        // A one-element array lets the anonymous receiver hand the intent it gets back to the test
        // method.
        final Intent[] received = new Intent[1];
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter(AppConstant.TOKEN_INVALID));
        Reply reply = new Reply();
        OrdersReUtils.getOrderCount(user.userId, reply, null);
        // The orders call still carries the token that logout ended, so it is answered with code 3
        // and the TOKEN_INVALID broadcast the receiver waits for.
        assertEquals(3, reply.await().getCode());
        waitFor(() -> received[0] != null);
    }

    @Test
    public void aTransportFailureReachesTheCallbackAsAFailure() {
        Reply reply = new Reply();
        // Port 1 on the loopback address normally has no listener, so the post fails to connect,
        // and the callback must still get a failed result with a message rather than staying
        // silent.
        new SinterHttpUtils("http://127.0.0.1:1/v1/xkte/version/getLatest", reply, HttpResult.class, null).post();
        ResultInfo info = reply.await();
        assertFalse(info.isSucceed());
        assertNotNull(info.getMsg());
    }

    @Test
    public void aCodeTheStandInNeverIssuedIsRefused() {
        MemberAppReqDto dto = new MemberAppReqDto();
        dto.phone = PHONE;
        // No code was issued for PHONE, so "1234" must be rejected with the expired-or-wrong-code
        // message.
        dto.smsCode = "1234";
        Reply reply = new Reply();
        UserHttpReqUtils.smsCodeRegisterAndLogin(dto, reply, null);
        ResultInfo info = reply.await();
        assertFalse(info.isSucceed());
        assertEquals("验证码错误或已失效，请重新获取", info.getMsg());
    }
}
