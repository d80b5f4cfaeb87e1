/*
 * Drives the favourites screen, both forms of the cart (the main screen's cart tab and the
 * standalone cart screen) and the details screen through real clicks and touches, then checks both
 * the views and the member's cart and favourites held by the server. Setup helpers put goods into
 * the cart; the polling in waitFor covers replies that arrive after a click. Writes made to the
 * server's store from the test thread are done while holding its lock. The tests also show that
 * quantities stay within one and the stock, that sold-out goods are neither totalled nor added,
 * and that a logged-out user is sent to login.
 */
package cn.galrolio.eluxe.client.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.MyCollectActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.ShoppingCarAct;
import cn.galrolio.eluxe.client.ui.activity.user.LoginActivity;
import cn.galrolio.eluxe.client.utils.UserUtils;
import cn.galrolio.eluxe.server.Model;

/** Favourites and the cart (J34–J37). */
public class CartTest extends ShopTest {

    /**
     * Each favourite row is found by its name view, so the list's size is the number of favourites
     * on screen.
     */
    static List<View> favourites(MyCollectActivity collect) {
        return rows(collect.recyclerView, R.id.tv_name);
    }

    /**
     * Clicks the checkbox inside the bottom bar, which selects every favourite, rather than a
     * row's own checkbox.
     */
    static void selectAll(MyCollectActivity collect) {
        collect.findViewById(R.id.RLButtom).findViewById(R.id.checkbox).performClick();
    }

    /**
     * The heart in the title bar turns red once the server has added the favourite and grey once
     * it has removed it; two taps therefore leave no favourites, and reopening the details must
     * show the red heart again.
     */
    @Test
    public void aFavouriteFromTheDetailsIsListedAndItsSelectionGoesToTheCartOrIsDeleted() {
        GoodDetailsActivity details = details(WATCH);
        ImageView icon = details.titleView.getRightImageViewBtn();
        assertEquals(R.mipmap.icon_collect, icon(icon));
        tapTitleRight(details);
        waitFor(() -> icon(icon) == R.mipmap.icon_collect_red);
        tapTitleRight(details);
        waitFor(() -> icon(icon) == R.mipmap.icon_collect);
        assertTrue(member.favourites.isEmpty());
        tapTitleRight(details);
        waitFor(() -> icon(icon) == R.mipmap.icon_collect_red);
        tapTitleRight(details(SOLD_OUT));
        waitFor(() -> member.favourites.size() == 2);
        ImageView reopened = details(WATCH).titleView.getRightImageViewBtn();
        waitFor(() -> icon(reopened) == R.mipmap.icon_collect_red);

        MainActivity main = tab(R.id.rb_mine);
        main.findViewById(R.id.LLCollect).performClick();
        MyCollectActivity collect = next(main, MyCollectActivity.class);
        waitFor(() -> favourites(collect).size() == 2);
        List<View> rows = favourites(collect);
        // Row 0 is the sold-out good, whose sold-out label shows; row 1, the watch, has none.
        assertEquals(goods(SOLD_OUT).productSales, text(rows.get(0), R.id.tv_name));
        assertTrue(shown(rows.get(0), R.id.tv_sold_out));
        assertFalse(shown(rows.get(1), R.id.tv_sold_out));

        // The title's right button enters edit mode, where each row has a checkbox; only the watch
        // in row 1 is checked, so the cart should then hold only the watch.
        tapTitleRight(collect);
        favourites(collect).get(1).findViewById(R.id.checkbox).performClick();
        collect.findViewById(R.id.tvJoinShoppingCart).performClick();
        waitFor(() -> cartGoods().equals(Arrays.asList(WATCH)));
        selectAll(collect);
        collect.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> favourites(collect).isEmpty());
        assertTrue(member.favourites.isEmpty());
    }

    @Test
    public void aGoodAddedTwiceFromItsDetailsShowsOnceInTheCartWithItsQuantity() {
        GoodDetailsActivity details = details(SHOES);
        // The toasts are reset on each pass, so the second wait sees the second add's toast rather
        // than the first one still being the latest.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            details.findViewById(R.id.tv_add_to_cart).performClick();
            waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        details.findViewById(R.id.dtv_shopping_cart).performClick();
        View cart = next(details, ShoppingCarAct.class).getWindow().getDecorView();
        waitFor(() -> cartRows(cart).size() == 1);
        assertEquals(goods(SHOES).productSales, text(cartRows(cart).get(0), R.id.sopping_cart_name));
        assertEquals("2", amount(cartRows(cart).get(0)));

        // back on the details, the badge shows the cart's count
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(details);
        // Resuming the details reloads the badge, which reads 1: it counts the one cart line, not
        // the quantity of 2 in it.
        waitFor(() -> "1".equals(text(details, R.id.tv_count)));
        assertTrue(shown(details.getWindow().getDecorView(), R.id.tv_count));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bothCartsTotalTheSelectionStoreTheStepperAndInEditModeMoveToFavouritesAndDelete() {
        // The same checks run first on the cart tab (form 0) and then on the cart screen (form 1);
        // the two forms use different view ids for the same controls, so ids maps each control by
        // position.
        for (int form = 0; form < 2; form++) {
            inCart(WATCH, 1);
            inCart(SHOES, 2);
            View cart = form == 0 ? cartTab(2) : cartAct(2).getWindow().getDecorView();
            // select all, total, edit, to favourites, delete
            int[] ids = form == 0 ? new int[]{R.id.cb_all, R.id.pv_total_price, R.id.cb_title, R.id.tv_collect, R.id.tv_delete}
                    : new int[]{R.id.cbAll, R.id.pvTotalPrice, R.id.rightLayout, R.id.tvCollect, R.id.tvDelete};
            // at the screen's width a row's price reads whole on one line beside the stepper
            View row = cartRows(cart).get(0);
            // The row is measured at the cart's exact width, with an unspecified height, and laid
            // out. Under the 360dp xhdpi qualifier and native graphics this gives real text
            // widths, so each price part must fit whole on one line.
            row.measure(View.MeasureSpec.makeMeasureSpec(cart.getWidth(), View.MeasureSpec.EXACTLY), 0);
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            assertEquals("3600.00", price(row, R.id.sopping_cart_price));
            for (int id : new int[]{R.id.price_symbol, R.id.price_yuan, R.id.price_cent}) {
                TextView part = row.findViewById(id);
                assertEquals(1, part.getLineCount());
                assertTrue(part.getWidth() >= part.getPaint().measureText(part.getText().toString()));
            }
            // Row 0 is shoes at 3600 with quantity 2, giving 7200. Selecting all adds the watch at
            // 8900 for 16100. Stepping row 1 up makes the watch 2, so the total becomes 7200 +
            // 17800 = 25000 once the server has stored it.
            check(cart, 0);
            assertEquals("7200.00", price(cart, ids[1]));
            cart.findViewById(ids[0]).performClick();
            assertEquals("16100.00", price(cart, ids[1]));
            step(cart, 1, 2);
            waitFor(() -> quantity(WATCH) == 2);
            waitFor(() -> "25000.00".equals(price(cart, ids[1])));

            cart.findViewById(ids[2]).performClick();
            assertTrue(shown(cart, ids[4]));
            // In edit mode, with the selection still on every row, toggling row 0 leaves only the
            // watch selected; moving it to favourites drops it from the cart, and the shoes
            // remaining in the cart are then selected and deleted.
            check(cart, 0);
            cart.findViewById(ids[3]).performClick();
            waitFor(() -> cartRows(cart).size() == 1);
            assertEquals(Arrays.asList(WATCH), member.favourites);
            check(cart, 0);
            cart.findViewById(ids[4]).performClick();
            confirm("是否要删除选中的物品？");
            waitFor(() -> cartRows(cart).isEmpty());
            assertTrue(cartGoods().isEmpty());
            // Clearing the favourites lets the second form begin with the same empty state as the
            // first.
            member.favourites.clear();
        }
    }

    @Test
    public void theStepperStaysWithinOneAndTheStockAndAQuantityTheStandInRefusesIsNotKept() {
        inCart(PEARLS, 1);
        View cart = cartTab(1);
        // Button 0 lowers the quantity, button 2 raises it. Lowering at 1 does nothing, and
        // raising stops at 3, the pearls' stock as the client sees it.
        step(cart, 0, 0);
        assertEquals("1", amount(cartRows(cart).get(0)));
        stepped(cart, 2);
        assertEquals(2, quantity(PEARLS));
        stepped(cart, 2);
        assertEquals(3, quantity(PEARLS));
        // At 3 a further raise leaves the amount unchanged and sends no request, so the plain step
        // is used instead of stepped, which would wait for a toast.
        step(cart, 0, 2);
        assertEquals("3", amount(cartRows(cart).get(0)));

        // the stock shrinks after the cart was loaded: the stand-in refuses more than it has
        stepped(cart, 0);
        assertEquals(2, quantity(PEARLS));
        // Raising freezeNumber on the server after the cart was loaded leaves the client believing
        // there is room, so the raise reaches the server, which refuses it with the low-stock
        // toast; the amount shown and the stored quantity both stay at 2.
        synchronized (server.store) {
            goods(PEARLS).freezeNumber++;
        }
        stepped(cart, 2);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2", amount(cartRows(cart).get(0)));
        assertEquals(2, quantity(PEARLS));
    }

    /** Steps the first row and waits for the toast of the reply. */
    static void stepped(View cart, int button) {
        // The toast count is taken before the step, so the wait ends on the toast from this reply
        // and not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        step(cart, 0, button);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void bothCartsTotalOnlyTheSelectionAndNeitherCountsSoldOutGoodsOrMoreThanTheStock() {
        inCart(WATCH, 1);
        inCart(PEARLS, 5);
        inCart(SOLD_OUT, 1);
        for (View cart : new View[]{cartTab(3), cartAct(3).getWindow().getDecorView()}) {
            int total = cart.findViewById(R.id.pv_total_price) != null ? R.id.pv_total_price : R.id.pvTotalPrice;
            // Row 0, the sold-out good, shows its sold-out label in place of the stepper, and
            // selecting it still totals 0.00.
            assertTrue(shown(cartRows(cart).get(0), R.id.tv_no));
            assertFalse(shown(cartRows(cart).get(0), R.id.amount_view));
            check(cart, 0);
            assertEquals("0.00", price(cart, total));
            check(cart, 1);
            // The pearls are 5 in the cart but count only up to the stock of 3: 3 × 4200 = 12600.
            // Adding the watch at 8900 gives 21500, and unselecting the pearls leaves 8900.
            assertEquals("12600.00", price(cart, total));
            check(cart, 2);
            assertEquals("21500.00", price(cart, total));
            check(cart, 1);
            assertEquals("8900.00", price(cart, total));
        }
    }

    @Test
    public void favouritesPageByTenAndDeletingFromALaterPageEmptiesTheList() {
        synchronized (server.store) {
            // The first twelve goods become favourites, which is two more than a page of ten, so a
            // second page must load.
            for (Model.Goods g : server.store.data.goods.subList(0, 12)) {
                member.favourites.add(g.id);
            }
        }
        MyCollectActivity collect = open(MyCollectActivity.class);
        waitFor(() -> favourites(collect).size() == 10);
        // the list takes no drag until its refresh header has gone back, 600 ms after the page came
        waitFor(() -> {
            dragUp(collect.recyclerView);
            return favourites(collect).size() == 12;
        });
        // The twelfth row must show the name of the twelfth favourite added, so the rows follow
        // the order of the favourites list.
        assertEquals(goods(member.favourites.get(11)).productSales, text(favourites(collect).get(11), R.id.tv_name));

        tapTitleRight(collect);
        selectAll(collect);
        collect.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> member.favourites.isEmpty());
        waitFor(() -> favourites(collect).isEmpty());
    }

    @Test
    public void aSoldOutFavouriteIsNotAddedToTheCart() {
        synchronized (server.store) {
            member.favourites.addAll(Arrays.asList(WATCH, SOLD_OUT));
        }
        MyCollectActivity collect = open(MyCollectActivity.class);
        waitFor(() -> favourites(collect).size() == 2);
        // Row 1's own join button refuses the sold-out good with a toast, before any request is
        // made.
        favourites(collect).get(1).findViewById(R.id.bt_join).performClick();
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        tapTitleRight(collect);
        collect.findViewById(R.id.tvJoinShoppingCart).performClick();
        // Joining with nothing selected toasts a prompt; with both selected, the presence of a
        // sold-out good refuses the whole join.
        assertEquals("请选中", ShadowToast.getTextOfLatestToast());
        selectAll(collect);
        collect.findViewById(R.id.tvJoinShoppingCart).performClick();
        assertEquals("所选商品已售罄", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs anything still queued, so an empty cart means no add request
        // was made.
        ShadowLooper.idleMainLooper();
        assertTrue(member.cart.isEmpty());
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFromTheCartTabFavouritesAndTheDetails() {
        UserUtils.clearUserLoginInfo();
        MainActivity main = tab(R.id.rb_car);
        // Tapping the cart tab starts login, and the pager stays on page 0 instead of switching to
        // the cart.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, main.viewPager.getCurrentItem());
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.LLCollect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        GoodDetailsActivity details = details(WATCH);
        // The four controls on the details screen are the favourite button, add to cart, buy now
        // and the cart shortcut; each one has to start login.
        for (int id : new int[]{R.id.rightLayout, R.id.tv_add_to_cart, R.id.tv_pay, R.id.dtv_shopping_cart}) {
            details.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Drags the list up at its end, as a finger does to load the next page. */
    static void dragUp(RecyclerView rv) {
        rows(rv, R.id.tv_name);
        // Every event shares one timestamp. The finger goes down at y 300, moves up in steps of 10
        // to 100 and lifts at 90: a 210-pixel upward drag at x 100.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 290; y >= 100; y -= 10) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 90, 0));
    }
}
