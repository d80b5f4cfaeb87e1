/*
 * Two small screens are checked here. WebViewActivity must load the page named in its "URL" extra
 * with JavaScript enabled. UniopayActivity.pay must run a payment to a result code and a toast,
 * with the outcome set by the static payResult on the UnionPay assistant class.
 */
package cn.tornerio.sinter.base.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.galrolio.eluxe.client.AppTest;

import com.unionpay.UPPayAssistEx;

/** 网页界面按 URL 打开网页；银联支付经替身答复未支付 */
public class WebAndUnionPayTest extends AppTest {

    @Test
    public void theWebViewOpensThePageOfItsUrlExtra() {
        String url = server.baseUrl() + "/page/autumn";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("URL", url)).setup().get();
        // The layout is reached by position: the first child of the content frame is a
        // LinearLayout, and its second child (index 1) is the web view.
        LinearLayout content = (LinearLayout) activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        WebView webView = (WebView) content.getChildAt(1);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    /** 一个界面用 UniopayActivity.pay 发起支付，返回支付界面交回的结果码 */
    private static int pay() {
        Activity payer = Robolectric.buildActivity(Activity.class).setup().get();
        UniopayActivity.pay(payer, "201912120000001", 103);
        Intent started = shadowOf(payer).getNextStartedActivityForResult().intent;
        UniopayActivity pay = Robolectric.buildActivity(UniopayActivity.class, started).setup().get();
        // Idling the main looper runs the queued handling of the payment answer, after which the
        // activity must already be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        return shadowOf(pay).getResultCode();
    }

    @Test
    public void unionPayIsNotMadeAndReturnsUnpaid() {
        assertEquals(Activity.RESULT_CANCELED, pay());
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSuccessfulPaymentReturnsPaid() {
        try {
            // payResult is static, so the finally block puts back "cancel", the value the other
            // test relies on for its unpaid outcome.
            UPPayAssistEx.payResult = "success";
            assertEquals(Activity.RESULT_OK, pay());
            assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        } finally {
            UPPayAssistEx.payResult = "cancel";
        }
    }
}
