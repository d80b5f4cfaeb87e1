/*
 * Tests of paying an unpaid order. Each test makes the order through order() or the buy flow,
 * opens PayActivity with the order id and a price, picks a method and presses btSurePay. It then
 * checks the toast shown, whether the screen finishes and which result reaches the screen that
 * opened it. Robolectric records screens started for a result but does not run them. The tests
 * therefore build each started screen from its recorded intent and hand its result code and intent
 * back with answer(). The Alipay outcome comes from PayTask.resultStatus, which is put back to
 * "6001" in finally blocks. The WeChat outcome comes from a PayResp passed to
 * WXPayEntryActivity.onResp.
 */
package cn.galrolio.eluxe.client.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.PayInfoResult;
import cn.galrolio.eluxe.client.orders.ShopTest;
import cn.galrolio.eluxe.client.presenter.goods.PayPresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.order.ConfirmOrderAct;
import cn.galrolio.eluxe.client.ui.activity.order.MyOrderActivity;
import cn.galrolio.eluxe.client.ui.activity.order.OrderDetailAct;
import cn.galrolio.eluxe.client.ui.activity.order.OrderSuccessfulAct;
import cn.galrolio.eluxe.client.ui.activity.order.PayActivity;
import cn.galrolio.eluxe.client.wxapi.WXPayEntryActivity;
import cn.galrolio.eluxe.server.Model;
import cn.tornerio.sinter.base.ui.activity.UniopayActivity;

/**
 * Paying an order (J39–J42): Alipay and WeChat Pay through their stand-ins, which answer unpaid unless a test says
 * otherwise; UnionPay and bank remittance, which nothing in the app reaches, as the code holds them. Each test logs in
 * as a new member of the stand-in and leaves the goods' stock as it found it (ShopTest).
 */
public class PayTest extends ShopTest {

    /** Gives the member an unpaid order of the pearls (4200, stock 3), holding its stock as the stand-in's orders do. */
    Model.Order order() {
        return order(0, PEARLS);
    }

    /** The pay screen as OrderDetailAct and MyOrderActivity open it for an unpaid order. */
    static PayActivity payScreen(Model.Order o) {
        // The price extra is fixed at 4200, matching the pearls order that order() makes, so the
        // pay tests expect no other amount.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", o.id).putExtra("price", 4200d);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    static OrderDetailAct detail(Intent intent) {
        OrderDetailAct detail = Robolectric.buildActivity(OrderDetailAct.class, intent).setup().get();
        // detail.data stays null until the order has loaded, so callers get a filled screen.
        waitFor(() -> detail.data != null);
        return detail;
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void toast(String text) {
        // Comparing as text.equals(...) lets the wait keep polling while no toast has been shown
        // yet.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen started for a result by the pay request just sent. */
    static IntentForResult started(Activity from) {
        // peek leaves the record in place while waiting; the get that follows removes it so the
        // next call sees only a newer start.
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** The 去支付 button of the first order the list shows, all rows laid out. */
    static View payButton(RecyclerView list) {
        // Laying out 480x2000 by hand attaches the rows. The first tv_pay found belongs to the top
        // unpaid row, and null means no row offers payment.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View pay = list.getChildAt(i).findViewById(R.id.tv_pay);
            if (pay != null) {
                return pay;
            }
        }
        return null;
    }

    static void weChatInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package under that name is what lets the app's installed check for
        // WeChat pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Hands a screen's result back to the one that started it. */
    static void answer(Activity caller, IntentForResult call, Activity called) {
        // The called screen's result code and intent are read from its shadow after it has set
        // them and finished.
        shadowOf(caller).receiveResult(call.intent, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void alipayLeavesANewOrderUnpaidAndClosingTheScreenOpensTheOrder() {
        // ConfirmOrderAct waits below for an address, so the member is given a default one first.
        address();
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class).putExtra("goodsId", PEARLS);
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class, buy).setup().get();
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        tap(details, R.id.tv_pay);
        ConfirmOrderAct confirm = next(details, ConfirmOrderAct.class);
        // The confirm button is only tapped once the address has loaded into the adapter.
        waitFor(() -> confirm.adapter.getAddress() != null);
        tap(confirm, R.id.tvConfirmOrder);
        waitFor(confirm::isFinishing);
        PayActivity pay = next(confirm, PayActivity.class);
        Model.Order o;
        synchronized (server.store) {
            // The order the confirm screen created is taken as the last one in the store.
            o = server.store.data.orders.get(server.store.data.orders.size() - 1);
        }
        assertEquals(member.id, o.memberId);

        tap(pay, R.id.alipayLayout);
        // Without a test override Alipay answers with status "6001", which the app reports as
        // cancelled, leaving the order at 0 and the screen open.
        tap(pay, R.id.btSurePay);
        toast("支付取消");
        assertEquals(0, o.orderStatus);
        assertFalse(pay.isFinishing());

        // Backing out of the pay screen finishes it and opens the detail of the same order, which
        // still offers its pay button.
        tap(pay, R.id.title_back);
        assertTrue(pay.isFinishing());
        OrderDetailAct detail = next(pay, OrderDetailAct.class);
        waitFor(() -> detail.data != null);
        assertEquals(o.id, detail.data.id);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void weChatPayNeedsWeChatAndItsResultCodeDecidesTheOrderDetailsReport() {
        Model.Order o = order();
        OrderDetailAct detail = detail(new Intent(RuntimeEnvironment.getApplication(), OrderDetailAct.class)
                .putExtra("orderId", o.id));
        tap(detail, R.id.tv_pay);
        // The pay screen is built from the intent the detail screen recorded, so it gets the same
        // extras the app passes.
        IntentForResult toPay = shadowOf(detail).getNextStartedActivityForResult();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay.intent).setup().get();
        tap(pay, R.id.wechatLayout);
        tap(pay, R.id.btSurePay);
        // With WeChat not installed the app shows a toast and starts nothing for a result.
        toast("未安装微信");
        assertNull(shadowOf(pay).peekNextStartedActivityForResult());

        weChatInstalled();
        // Both codes run on the same pay screen: -2 shows a failure and leaves it open, which is
        // what lets the loop tap again for 0, which shows success and finishes it.
        int[] codes = {-2, 0};
        String[] shown = {"支付失败", "支付成功"};
        for (int i = 0; i < codes.length; i++) {
            tap(pay, R.id.btSurePay);
            IntentForResult toWeChat = started(pay);
            assertEquals(101, toWeChat.requestCode);
            WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class, toWeChat.intent).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            // onResp both closes the WeChat screen and sets the result the pay screen reads back
            // through answer().
            weChat.onResp(resp);
            assertTrue(weChat.isFinishing());
            answer(pay, toWeChat, weChat);
            assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
            assertEquals(codes[i] == 0, pay.isFinishing());
        }
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        answer(detail, toPay, pay);
        assertTrue(detail.isFinishing());
        // After a paid result the detail screen closes and returns operation 4 to whoever opened
        // it.
        assertEquals(4, shadowOf(detail).getResultIntent().getIntExtra("operation", 0));
    }

    @Test
    public void aPaidAnswerClosesThePayScreenAndTheOrderLeavesTheUnpaidList() {
        Model.Order o = order();
        // position 1 opens the order list on the tab that this test expects to show the unpaid
        // order.
        Intent unpaid = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("position", 1);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, unpaid).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> payButton(list) != null);
        payButton(list).performClick();
        IntentForResult toPay = shadowOf(orders).getNextStartedActivityForResult();
        // Emptying the list screen's record of started screens leaves nothing from this start
        // behind.
        shadowOf(orders).clearNextStartedActivities();
        assertEquals(o.id, toPay.intent.getStringExtra("orderId"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay.intent).setup().get();

        // "9000" makes Alipay answer paid for this test only; the finally block restores "6001"
        // even if the wait fails, so later tests start from the default.
        PayTask.resultStatus = "9000";
        try {
            tap(pay, R.id.btSurePay);
            waitFor(pay::isFinishing);
        } finally {
            PayTask.resultStatus = "6001";
        }
        // A paid Alipay answer closes the pay screen without opening any other.
        assertNull(shadowOf(pay).getNextStartedActivity());
        answer(orders, toPay, pay);
        // Once the pay screen's result reaches the list, it reloads and the unpaid order's pay
        // button is gone.
        assertNull(payButton(list));
    }

    @Test
    public void unionPayRunsThroughItsStandInWhenThePayTypeAsksForIt() {
        Model.Order o = order();
        PayActivity pay = payScreen(o);
        // Setting payType to 2 on the field directly selects UnionPay.
        pay.payType = 2;
        tap(pay, R.id.btSurePay);
        IntentForResult toUnionPay = started(pay);
        assertEquals(103, toUnionPay.requestCode);
        UniopayActivity unionPay = Robolectric.buildActivity(UniopayActivity.class, toUnionPay.intent).setup().get();
        // UniopayActivity finishes on its own, and its result is then reported as a failure that
        // leaves the order unpaid.
        waitFor(unionPay::isFinishing);
        answer(pay, toUnionPay, unionPay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, o.orderStatus);
    }

    @Test
    public void bankRemittanceShowsTheBankDetailsItIsGivenAndLeavesTheAccountItCannotDecrypt() {
        Model.Order o = order();
        PayActivity pay = payScreen(o);
        // The presenter's remittance call is made directly, and it ends by opening the success
        // screen in place of the pay screen.
        new PayPresenter(pay).submitRemittanceOrder();
        waitFor(pay::isFinishing);
        OrderSuccessfulAct done = next(pay, OrderSuccessfulAct.class);
        Model.Payee payee = server.store.data.payee;
        // The sum is shown with a thousands separator and two decimals, so 4200 appears as
        // "4,200.00".
        assertEquals("4,200.00", text(done, R.id.tvSum));
        assertEquals(payee.accountName, text(done, R.id.tvAccountName));
        assertEquals("", text(done, R.id.tvAccount));
        assertEquals(payee.bankName, text(done, R.id.tvOpenBrankName));
        assertEquals(payee.unionpayNo, text(done, R.id.tvUnionpayNo));
        // The remittance code is "HK" followed by the order id.
        assertEquals("HK" + o.id, text(done, R.id.tvRemittanceCode));
        // The remittance is stored on the order as payType 8.
        assertEquals(8, o.payType);
        tap(done, R.id.tvCheckOrder);
        assertEquals(o.id, next(done, OrderDetailAct.class).orderId);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void withNoMethodPickedAlipayPaysAndOnlyItsPaidOrCancelledStatusesAreNotFailures() {
        PayActivity pay = payScreen(order());
        CheckBox alipay = pay.findViewById(R.id.cbAlipay);
        CheckBox weChat = pay.findViewById(R.id.cbWechat);
        // Alipay is the method checked when the screen opens.
        assertTrue(alipay.isChecked() && !weChat.isChecked());
        tap(pay, R.id.btSurePay);
        toast("支付取消");
        // Tapping either row checks its box and clears the other's, so only one method is ever
        // checked.
        tap(pay, R.id.wechatLayout);
        assertTrue(!alipay.isChecked() && weChat.isChecked());
        tap(pay, R.id.alipayLayout);
        assertTrue(alipay.isChecked() && !weChat.isChecked());

        // "4000" brings the failure toast; the finally block restores the default status, and the
        // screen stays open either way.
        PayTask.resultStatus = "4000";
        try {
            tap(pay, R.id.btSurePay);
            toast("支付失败");
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatPayNeedsEveryFieldAndTheHomeKeyAbortsIt() throws Exception {
        weChatInstalled();
        PayActivity pay = payScreen(order());
        tap(pay, R.id.wechatLayout);
        tap(pay, R.id.btSurePay);
        IntentForResult toWeChat = started(pay);
        WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class, toWeChat.intent).setup().get();
        // A close-dialogs broadcast with reason "recentapps" does not finish the WeChat screen.
        Intent recent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps");
        weChat.sendBroadcast(recent);
        // Idling the main looper delivers the broadcast before the screen's state is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(weChat.isFinishing());
        // Reason "homekey" does finish it, and the pay screen then reports a failure.
        weChat.sendBroadcast(recent.putExtra("reason", "homekey"));
        waitFor(weChat::isFinishing);
        answer(pay, toWeChat, weChat);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // the same answer with one field empty
        PayInfoResult result = new PayInfoResult();
        // The pay answer is rebuilt from the extras of the WeChat start just made.
        result.data = new PayInfoResult.PayInfoData();
        result.data.wechatPayResDto = new PayInfoResult.WechatPayResDto();
        // Every public field of WechatPayResDto is filled from the extra of the same name, except
        // sign, which is left empty.
        for (Field f : PayInfoResult.WechatPayResDto.class.getFields()) {
            // One empty field is enough for dealPaySucceed to show its failure toast and start no
            // WeChat screen.
            f.set(result.data.wechatPayResDto, f.getName().equals("sign") ? "" : toWeChat.intent.getStringExtra(f.getName()));
        }
        pay.dealPaySucceed(result);
        assertEquals("发起支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).peekNextStartedActivityForResult());
    }

    @Test
    public void anOrderThatIsNoLongerUnpaidAndAnEmptyUnionPayNumberAreRefused() {
        Model.Order o = order();
        PayActivity pay = payScreen(o);
        synchronized (server.store) {
            // Moving the order off status 0 on the server makes the pay request come back refused
            // with the server's message.
            o.orderStatus = 280;
        }
        tap(pay, R.id.btSurePay);
        toast("订单不存在或不是待付款订单");

        PayInfoResult result = new PayInfoResult();
        result.data = new PayInfoResult.PayInfoData();
        // An empty tn with payType 2 ends in a failure toast and starts no UnionPay screen.
        result.data.tn = "";
        pay.payType = 2;
        pay.dealPaySucceed(result);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).peekNextStartedActivityForResult());
    }
}
