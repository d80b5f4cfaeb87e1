/*
 * Tests ordering: checkout from the cart or from a good's details, the my-orders list with its
 * tabs, cancel, confirm receipt and delete, the order detail, and its logistics. Orders are either
 * placed through the screens or written straight into the server's store, and the tests read the
 * server's order objects back to check their status, items, deleted flag and the goods'
 * freezeNumber. Status codes follow the labels the screens show: 0 unpaid, 20 paid, 30 shipped,
 * 230 done, 280 cancelled. Helpers find the screens, rows and order numbers, and poll with waitFor
 * because the replies arrive asynchronously.
 */
package cn.galrolio.eluxe.client.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.order.ConfirmOrderAct;
import cn.galrolio.eluxe.client.ui.activity.order.DispatchLogAct;
import cn.galrolio.eluxe.client.ui.activity.order.MyOrderActivity;
import cn.galrolio.eluxe.client.ui.activity.order.OrderDetailAct;
import cn.galrolio.eluxe.client.ui.activity.order.PayActivity;
import cn.galrolio.eluxe.client.utils.ContextUtils;
import cn.galrolio.eluxe.server.Model;

/** Orders (J38, J43–J48): check out, my orders, cancel, confirm receipt, delete, the detail and its logistics. */
public class OrdersTest extends ShopTest {

    /** The member's orders on the stand-in, oldest first. */
    List<Model.Order> orders() {
        // Copies the matching orders while holding the store's lock, so the caller can go through
        // them without further locking; the list keeps the store's order.
        List<Model.Order> mine = new ArrayList<>();
        synchronized (server.store) {
            for (Model.Order o : server.store.data.orders) {
                if (o.memberId == member.id) {
                    mine.add(o);
                }
            }
        }
        return mine;
    }

    static ConfirmOrderAct confirmScreen(Activity from) {
        ConfirmOrderAct confirm = next(from, ConfirmOrderAct.class);
        // The confirm screen is ready once its address header, the first row of its list, shows
        // the customer's name.
        waitFor(() -> shown(rows(list(confirm), R.id.confirm_order_address).get(0), R.id.confirm_order_customer_name));
        return confirm;
    }

    /** Confirms the order; returns the pay screen's amount. */
    static String placeOrder(ConfirmOrderAct confirm) {
        confirm.findViewById(R.id.tvConfirmOrder).performClick();
        // The confirm screen finishes only after the server accepts the order; the pay screen it
        // then starts supplies the amount.
        waitFor(confirm::isFinishing);
        return price(next(confirm, PayActivity.class).getWindow().getDecorView(), R.id.pay_price);
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Opens my-orders from the entry with the given id on the main screen, and waits until the
     * list shows count orders.
     */
    static MyOrderActivity myOrders(MainActivity main, int row, int count) {
        main.findViewById(row).performClick();
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        waitFor(() -> shownIds(orders).size() == count);
        return orders;
    }

    /** The order numbers the list shows, top to bottom. */
    static List<String> shownIds(MyOrderActivity orders) {
        List<String> ids = new ArrayList<>();
        for (View header : rows(list(orders), R.id.tv_orderState)) {
            // Each header row carries one order number after the "订单号: " prefix; stripping the
            // prefix gives the bare id used to compare with Model.Order.id.
            ids.add(text(header, R.id.tv_orderNum).replace("订单号: ", ""));
        }
        return ids;
    }

    static List<String> ids(Model.Order... orders) {
        List<String> ids = new ArrayList<>();
        for (Model.Order o : orders) {
            ids.add(o.id);
        }
        return ids;
    }

    /** The order's header (0), first goods row (1) or footer (2) in the list. */
    static View row(MyOrderActivity orders, Model.Order o, int part) {
        // Each order shows exactly one header, one first body and one footer, so an order's index
        // in shownIds also picks its part among all views with that id. For example, the third
        // order shown uses rows(..., tv_cancel_order).get(2).
        int[] ids = {R.id.tv_orderState, R.id.LL_body, R.id.tv_cancel_order};
        return rows(list(orders), ids[part]).get(shownIds(orders).indexOf(o.id));
    }

    static void tapTab(MyOrderActivity orders, int tab) {
        View strip = orders.findViewById(R.id.navTabStrip);
        // Laying the strip out at 480 × 44 gives four tabs 120 wide, and tab * 120 + 60 is the
        // centre of the chosen tab, for example 420 for tab 3. A lone ACTION_UP there is enough
        // for the strip to switch tabs.
        strip.layout(0, 0, 480, 44);
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, tab * 120 + 60, 20, 0));
    }

    static OrderDetailAct detail(Model.Order o) {
        // The order id goes to the detail screen as the "orderId" extra; its data field stays null
        // until the reply arrives.
        OrderDetailAct detail = open(OrderDetailAct.class, "orderId", o.id);
        waitFor(() -> detail.data != null);
        return detail;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void checkingOutTheCartCreatesTheOrderTakesItsGoodsFromTheCartAndOpensPayWithItsAmount() {
        address();
        inCart(WATCH, 1);
        inCart(SHOES, 2);
        Activity act = cartAct(2);
        View cart = act.getWindow().getDecorView();
        check(cart, 0);
        // Row 0 is the shoes (2 × 3600), so only they go to checkout, and the watch must remain in
        // the cart afterwards.
        cart.findViewById(R.id.tvPay).performClick();
        ConfirmOrderAct confirm = confirmScreen(act);
        View header = rows(list(confirm), R.id.confirm_order_address).get(0);
        assertEquals("上海市市辖区黄浦区南京东路1号", text(header, R.id.confirm_order_customer_address));
        List<View> items = rows(list(confirm), R.id.sopping_cart_name);
        assertEquals(1, items.size());
        assertEquals(goods(SHOES).productSales, text(items.get(0), R.id.sopping_cart_name));
        assertEquals("2", amount(items.get(0)));
        assertEquals("7200.00", price(confirm.getWindow().getDecorView(), R.id.pvPrice));
        // the rows find their screen from a view, also from one in a dialog, whose context wraps the screen
        assertSame(confirm, ContextUtils.getActivity(new View(new Dialog(confirm).getContext())));

        assertEquals("7200.00", placeOrder(confirm));
        Model.Order o = orders().get(0);
        // The new order is unpaid (0), with one line: shoes, quantity 2.
        assertEquals(Arrays.asList(0, SHOES, 2), Arrays.asList(o.orderStatus, o.items.get(0).skuId, o.items.get(0).number));
        waitFor(() -> cartGoods().equals(Arrays.asList(WATCH)));
        waitFor(() -> cartRows(cart).size() == 1);
    }

    @Test
    public void myOrdersShowTheOrdersOfEachTab() {
        // One order per status, created oldest to newest; the lists show them newest first.
        Model.Order unpaid = order(0, WATCH);
        Model.Order paid = order(20, SHOES);
        Model.Order shipped = order(30, PEARLS);
        Model.Order done = order(230, SHOES);
        Model.Order cancelled = order(280, WATCH);
        // The wait-to-receive entry lists both the shipped and the paid order, but not the unpaid,
        // done or cancelled ones.
        MyOrderActivity orders = myOrders(tab(R.id.rb_mine), R.id.LLWaitReceive, 2);
        assertEquals(ids(shipped, paid), shownIds(orders));
        assertEquals("待收货", text(row(orders, shipped, 0), R.id.tv_orderState));
        tapTab(orders, 0);
        // Tab 0 lists all five orders, tab 1 only the unpaid one, tab 3 only the done one.
        waitFor(() -> shownIds(orders).equals(ids(cancelled, done, shipped, paid, unpaid)));
        tapTab(orders, 1);
        waitFor(() -> shownIds(orders).equals(ids(unpaid)));
        tapTab(orders, 3);
        waitFor(() -> shownIds(orders).equals(ids(done)));
    }

    @Test
    public void cancellingConfirmingAndDeletingChangeTheOrdersAndTheMineCountersFollow() {
        Model.Order unpaid = order(0, PEARLS);
        Model.Order shipped = order(30, WATCH);
        Model.Order done = order(230, SHOES);
        // The pearls' freezeNumber is read before cancelling, so the drop of one can be checked
        // once the cancelled order's item has been released.
        int frozen = goods(PEARLS).freezeNumber;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_mine).performClick();
        View mine = main.get().getWindow().getDecorView();
        int[] counters = {R.id.tvWaitPayAmount, R.id.tvWaitRecevierAmount, R.id.tvCompleteAmount};
        // With one unpaid, one shipped and one done order, each counter on the mine tab reads 1.
        waitFor(() -> shown(mine, counters[0]));
        for (int id : counters) {
            assertEquals("1", text(mine, id));
        }
        MyOrderActivity orders = myOrders(main.get(), R.id.LLAllOrder, 3);

        row(orders, unpaid, 2).findViewById(R.id.tv_cancel_order).performClick();
        confirm("请确定是否要取消订单？");
        // Cancelling sets status 280, releases one frozen pearl and turns the footer button into
        // delete.
        waitFor(() -> "已取消".equals(text(row(orders, unpaid, 0), R.id.tv_orderState)));
        assertEquals(280, unpaid.orderStatus);
        assertEquals(frozen - 1, goods(PEARLS).freezeNumber);
        assertEquals("删除订单", text(row(orders, unpaid, 2), R.id.tv_cancel_order));

        row(orders, shipped, 2).findViewById(R.id.tv_cancel_order).performClick();
        confirm("是否要确认收货？");
        waitFor(() -> "已完成".equals(text(row(orders, shipped, 0), R.id.tv_orderState)));
        assertEquals(230, shipped.orderStatus);

        row(orders, done, 2).findViewById(R.id.tv_cancel_order).performClick();
        confirm("删除后，将无法查看该订单，是否要删除？");
        // Deleting marks the order deleted on the server and removes it from the list, leaving the
        // shipped and unpaid orders.
        waitFor(() -> shownIds(orders).equals(ids(shipped, unpaid)));
        assertTrue(done.deleted);

        // Pausing and resuming the main screen reloads the counters. With the unpaid order
        // cancelled and the shipped one done, the pay and receive counters hide, and completed
        // reads 1 for the newly done order.
        main.pause().resume();
        waitFor(() -> !shown(mine, counters[0]));
        assertFalse(shown(mine, counters[1]));
        assertEquals("1", text(mine, counters[2]));
    }

    @Test
    public void theOrderDetailShowsTheOrderCopiesItsNumberAndConfirmsReceipt() {
        Model.Order o = order(30, WATCH, SHOES);
        MyOrderActivity orders = myOrders(tab(R.id.rb_mine), R.id.LLAllOrder, 1);
        row(orders, o, 1).findViewById(R.id.LL_body).performClick();
        // Tapping the body starts the detail for a result, and the detail is built from that very
        // intent, so its result can be handed back to the list later.
        ShadowActivity.IntentForResult opened = shadowOf(orders).getNextStartedActivityForResult();
        OrderDetailAct detail = Robolectric.buildActivity(OrderDetailAct.class, opened.intent).setup().get();
        waitFor(() -> detail.data != null);
        View header = rows(list(detail), R.id.tv_orderState).get(0);
        assertEquals(Arrays.asList("待收货", "王小明", "139****5678", "上海市市辖区黄浦区南京东路1号"),
                Arrays.asList(text(header, R.id.tv_orderState), text(header, R.id.tv_name), text(header, R.id.tv_phone),
                        text(header, R.id.tv_address)));
        List<View> items = rows(list(detail), R.id.tv_amount);
        assertEquals(goods(SHOES).productSales, text(items.get(1), R.id.tv_name));
        View footer = rows(list(detail), R.id.tv_copy_order_id).get(0);
        // 12500 is the watch at 8900 plus the shoes at 3600.
        assertEquals("12500.00", price(footer, R.id.orderTotalAmount));
        assertEquals("订单号： " + o.id, text(footer, R.id.tv_orderNum));
        footer.findViewById(R.id.tv_copy_order_id).performClick();
        Context app = RuntimeEnvironment.getApplication();
        // The copy button puts the footer's full text, prefix included, on the clipboard.
        assertEquals("订单号： " + o.id, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        detail.findViewById(R.id.tv_cancel_order).performClick();
        confirm("是否要确认收货？");
        waitFor(detail::isFinishing);
        assertEquals(230, o.orderStatus);
        // Passing the detail's result code and intent back to the list is what makes it show the
        // order as done without reloading.
        shadowOf(orders).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("已完成", text(row(orders, o, 0), R.id.tv_orderState));
    }

    @Test
    public void theLogisticsOfAShippedOrderShowItsTrackNewestFirst() {
        Model.Order o = order(30, WATCH);
        OrderDetailAct detail = detail(o);
        detail.findViewById(R.id.tv_LogAct).performClick();
        RecyclerView rv = next(detail, DispatchLogAct.class).findViewById(R.id.recycleView);
        // The logistics list holds a company header plus three track rows, all found by their
        // subtitle view.
        waitFor(() -> rows(rv, R.id.tv_subtitle).size() == 3);
        View head = rows(rv, R.id.tv_company).get(0);
        assertEquals("物流公司：顺丰速运", text(head, R.id.tv_company));
        assertEquals("物流单号：" + o.logisticsNo, text(head, R.id.tv_logistics));
        List<View> track = rows(rv, R.id.tv_subtitle);
        assertEquals(Arrays.asList("派件中", "派件中", "10-04", "08:15:00", "到达上海集散中心", "已揽收"),
                Arrays.asList(text(track.get(0), R.id.tv_headLines), text(track.get(0), R.id.tv_subtitle),
                        text(track.get(0), R.id.tv_date), text(track.get(0), R.id.tv_time),
                        text(track.get(1), R.id.tv_subtitle), text(track.get(2), R.id.tv_subtitle)));
        // Only the newest track row shows a headline; the older ones hide it.
        assertFalse(shown(track.get(1), R.id.tv_headLines));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void buyingNowFromTheDetailsOrdersThatGoodAloneAndLeavesTheCartAlone() {
        address();
        inCart(WATCH, 1);
        Activity details = details(PEARLS);
        details.findViewById(R.id.tv_pay).performClick();
        // Buy now finishes the details screen at once and goes to confirm with only that good, so
        // the watch already in the cart stays there.
        assertTrue(details.isFinishing());
        assertEquals("4200.00", placeOrder(confirmScreen(details)));
        assertEquals(PEARLS, orders().get(0).items.get(0).skuId);
        assertEquals(Arrays.asList(WATCH), cartGoods());
    }

    @Test
    public void checkOutRefusesNoSelectionASoldOutGoodNoAddressAndStockThatRanOut() {
        inCart(PEARLS, 1);
        inCart(SOLD_OUT, 1);
        View cart = cartTab(2);
        Activity main = (Activity) cart.getContext();
        // Paying with nothing selected is refused. Row 0 is the sold-out good, and selecting it is
        // refused as well. After swapping the selection to the pearls, confirm opens but refuses
        // to order without an address.
        cart.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        check(cart, 0);
        cart.findViewById(R.id.tv_pay).performClick();
        assertEquals("所选商品已售罄", ShadowToast.getTextOfLatestToast());
        check(cart, 0);
        check(cart, 1);
        cart.findViewById(R.id.tv_pay).performClick();
        next(main, ConfirmOrderAct.class).findViewById(R.id.tvConfirmOrder).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        address();
        cart.findViewById(R.id.tv_pay).performClick();
        ConfirmOrderAct confirm = confirmScreen(main);
        int frozen = goods(PEARLS).freezeNumber;
        synchronized (server.store) {
            // Setting freezeNumber to shelfNumber leaves no free stock, so the server refuses the
            // order with the good's name and the low-stock toast; no order is made and the confirm
            // screen stays open.
            goods(PEARLS).freezeNumber = goods(PEARLS).shelfNumber;
        }
        confirm.findViewById(R.id.tvConfirmOrder).performClick();
        waitFor(() -> (goods(PEARLS).productSales + "库存不足").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(orders().isEmpty());
        assertFalse(confirm.isFinishing());

        // with the stock back the order goes through, and the cart tab drops what was ordered
        synchronized (server.store) {
            goods(PEARLS).freezeNumber = frozen;
        }
        assertEquals("4200.00", placeOrder(confirm));
        waitFor(() -> cartGoods().equals(Arrays.asList(SOLD_OUT)));
        // The placed order freezes one more pearl.
        assertEquals(frozen + 1, goods(PEARLS).freezeNumber);
    }

    @Test
    public void eachOrderStateShowsItsOwnButtonsInTheListAndTheDetail() {
        // state, pay type, the action button's label (null: none), pay shown, logistics shown
        Object[][] cases = {{0, -1, "取消订单", true, false}, {0, 8, "取消订单", false, false}, {20, 1, null, false, false},
                {30, 1, "确认收货", false, true}, {230, 1, "删除订单", false, true}, {280, 1, "删除订单", false, false}};
        List<Model.Order> made = new ArrayList<>();
        // Each case's order is created in turn and its payType is set right after, so made.get(i)
        // lines up with cases[i].
        for (Object[] c : cases) {
            made.add(order((Integer) c[0], SHOES));
            made.get(made.size() - 1).payType = (Integer) c[1];
        }
        MyOrderActivity orders = myOrders(tab(R.id.rb_mine), R.id.LLAllOrder, cases.length);
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            String state = "state " + c[0] + " pay type " + c[1];
            View footer = row(orders, made.get(i), 2);
            View detail = detail(made.get(i)).getWindow().getDecorView();
            boolean bar = shown(detail, R.id.LL_bottom);
            assertEquals(state, c[2] != null, bar);
            // With no action the footer button is invisible, not gone, so it still takes its space
            // in the row.
            assertEquals(state, c[2] != null ? View.VISIBLE : View.INVISIBLE, footer.findViewById(R.id.tv_cancel_order).getVisibility());
            if (c[2] != null) {
                assertEquals(state, c[2], text(footer, R.id.tv_cancel_order));
                assertEquals(state, c[2], text(detail, R.id.tv_cancel_order));
            }
            assertEquals(state, c[3], shown(footer, R.id.tv_pay));
            // The pay and logistics buttons only count as shown when the bottom bar that holds
            // them is shown.
            assertEquals(state, c[3], bar && shown(detail, R.id.tv_pay));
            assertEquals(state, c[4], bar && shown(detail, R.id.tv_LogAct));
        }

        // the unpaid order cancelled meanwhile: pulled to refresh, its detail no longer offers payment
        OrderDetailAct unpaid = detail(made.get(0));
        synchronized (server.store) {
            made.get(0).orderStatus = 280;
        }
        // The status is changed on the server behind the open detail, and a refresh is triggered
        // directly; once the reloaded data reads 280, the bar offers delete and no payment.
        unpaid.onRefreshListener();
        waitFor(() -> unpaid.data.orderStatus == 280);
        View bar = unpaid.getWindow().getDecorView();
        assertEquals("删除订单", text(bar, R.id.tv_cancel_order));
        assertFalse(shown(bar, R.id.tv_pay));
    }
}
