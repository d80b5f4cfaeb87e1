package cn.galrolio.eluxe.client.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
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

/**
 * Favourites and the cart (J34–J37): favouring from the details, 我的收藏, adding to the cart, and the cart as its tab and
 * as ShoppingCarAct.
 */
public class CartTest extends ShopTest {

    GoodDetailsActivity details(int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class).putExtra("goodsId", goodsId);
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class, intent).setup().get();
        RecyclerView rv = details.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return details;
    }

    static String amount(View row) {
        return ((TextView) ((ViewGroup) row.findViewById(R.id.amount_view)).getChildAt(1)).getText().toString();
    }

    static String price(View root, int id) {
        View pv = root.findViewById(id);
        return text(pv, R.id.price_yuan) + text(pv, R.id.price_cent);
    }

    @Test
    public void aFavouriteFromTheDetailsIsListedAndItsSelectionGoesToTheCartOrIsDeleted() {
        GoodDetailsActivity details = details(WATCH);
        ImageView icon = details.titleView.getRightImageViewBtn();
        assertEquals(R.mipmap.icon_collect, icon(icon));
        tapTitleRight(details);
        waitFor(() -> icon(icon) == R.mipmap.icon_collect_red);
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        tapTitleRight(details);
        waitFor(() -> icon(icon) == R.mipmap.icon_collect);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(member.favourites.isEmpty());
        tapTitleRight(details);
        waitFor(() -> icon(icon) == R.mipmap.icon_collect_red);
        tapTitleRight(details(SOLD_OUT));
        ImageView reopened = details(WATCH).titleView.getRightImageViewBtn();
        waitFor(() -> icon(reopened) == R.mipmap.icon_collect_red);

        MainActivity main = tab(R.id.rb_mine);
        main.findViewById(R.id.LLCollect).performClick();
        MyCollectActivity collect = next(main, MyCollectActivity.class);
        waitFor(() -> rows(collect.recyclerView, R.id.tv_sold_out).size() == 2);
        List<View> rows = rows(collect.recyclerView, R.id.tv_sold_out);
        assertEquals(Arrays.asList(goods(SOLD_OUT).productSales, goods(WATCH).productSales),
                Arrays.asList(text(rows.get(0), R.id.tv_name), text(rows.get(1), R.id.tv_name)));
        assertTrue(shown(rows.get(0), R.id.tv_sold_out));
        assertFalse(shown(rows.get(1), R.id.tv_sold_out));
        assertFalse(shown(rows.get(1), R.id.checkbox));

        tapTitleRight(collect);
        assertTrue(shown(collect.getWindow().getDecorView(), R.id.tvDelete));
        rows = rows(collect.recyclerView, R.id.tv_sold_out);
        rows.get(1).findViewById(R.id.checkbox).performClick();
        collect.findViewById(R.id.tvJoinShoppingCart).performClick();
        waitFor(() -> member.cart.size() == 1);
        assertEquals(WATCH, member.cart.get(0).skuId);

        collect.findViewById(R.id.RLButtom).findViewById(R.id.checkbox).performClick();
        assertTrue(((CheckBox) rows(collect.recyclerView, R.id.tv_sold_out).get(0).findViewById(R.id.checkbox)).isChecked());
        collect.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> rows(collect.recyclerView, R.id.tv_sold_out).isEmpty());
        assertTrue(member.favourites.isEmpty());
    }

    @Test
    public void aGoodAddedTwiceFromItsDetailsShowsOnceInTheCartWithItsQuantity() {
        GoodDetailsActivity details = details(SHOES);
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            details.findViewById(R.id.tv_add_to_cart).performClick();
            waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        details.findViewById(R.id.dtv_shopping_cart).performClick();
        ShoppingCarAct cart = next(details, ShoppingCarAct.class);
        waitFor(() -> rows(cart.recyclerView, R.id.amount_view).size() == 1);
        View row = rows(cart.recyclerView, R.id.amount_view).get(0);
        assertEquals(goods(SHOES).productSales, text(row, R.id.sopping_cart_name));
        assertEquals("2", amount(row));
    }

    /** The cart tab's fragment view, its list loaded with n rows. */
    static View cartTab(int n) {
        MainActivity main = tab(R.id.rb_car);
        View cart = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView();
        waitFor(() -> rows(cart.findViewById(R.id.recyclerView), R.id.amount_view).size() == n);
        return cart;
    }

    static ShoppingCarAct cartAct(int n) {
        ShoppingCarAct cart = Robolectric.buildActivity(ShoppingCarAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingCarAct.class)).setup().get();
        waitFor(() -> rows(cart.recyclerView, R.id.amount_view).size() == n);
        return cart;
    }

    static List<View> cartRows(View cart) {
        return rows(cart.findViewById(R.id.recyclerView), R.id.amount_view);
    }

    static void check(View cart, int row) {
        cartRows(cart).get(row).findViewById(R.id.sopping_cart_check_box).performClick();
    }

    /** Taps the row's stepper: 0 is "-", 2 is "+". */
    static void step(View cart, int row, int button) {
        ((ViewGroup) cartRows(cart).get(row).findViewById(R.id.amount_view)).getChildAt(button).performClick();
    }

    int quantity(int skuId) {
        synchronized (server.store) {
            for (Model.CartLine line : member.cart) {
                if (line.skuId == skuId) {
                    return line.quantity;
                }
            }
            return 0;
        }
    }

    List<Integer> cartGoods() {
        synchronized (server.store) {
            List<Integer> ids = new ArrayList<>();
            for (Model.CartLine line : member.cart) {
                ids.add(line.skuId);
            }
            return ids;
        }
    }

    @Test
    public void theCartTabTotalsTheSelectionStoresTheStepperAndInEditModeMovesToFavouritesAndDeletes() {
        inCart(WATCH, 1);
        inCart(SHOES, 2);
        View cart = cartTab(2);
        assertEquals("0.00", price(cart, R.id.pv_total_price));
        check(cart, 0);
        assertEquals("7200.00", price(cart, R.id.pv_total_price));
        cart.findViewById(R.id.cb_all).performClick();
        assertEquals("16100.00", price(cart, R.id.pv_total_price));
        step(cart, 1, 2);
        waitFor(() -> quantity(WATCH) == 2);
        waitFor(() -> "25000.00".equals(price(cart, R.id.pv_total_price)));
        assertEquals("2", amount(cartRows(cart).get(1)));

        cart.findViewById(R.id.cb_title).performClick();
        assertFalse(shown(cart, R.id.tv_pay));
        check(cart, 0);
        cart.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> cartRows(cart).size() == 1);
        assertEquals(Arrays.asList(WATCH), member.favourites);
        assertEquals(Arrays.asList(SHOES), cartGoods());
        check(cart, 0);
        cart.findViewById(R.id.tv_delete).performClick();
        confirm("是否要删除选中的物品？");
        waitFor(() -> cartGoods().isEmpty());
        waitFor(() -> cartRows(cart).isEmpty());
    }

    @Test
    public void shoppingCarActTotalsTheSelectionStoresTheStepperAndInEditModeMovesToFavouritesAndDeletes() {
        inCart(WATCH, 1);
        inCart(PEARLS, 2);
        ShoppingCarAct cart = cartAct(2);
        View v = cart.getWindow().getDecorView();
        check(v, 0);
        assertEquals("8400.00", price(v, R.id.pvTotalPrice));
        cart.findViewById(R.id.cbAll).performClick();
        assertEquals("17300.00", price(v, R.id.pvTotalPrice));
        step(v, 0, 0);
        waitFor(() -> quantity(PEARLS) == 1);
        waitFor(() -> "13100.00".equals(price(v, R.id.pvTotalPrice)));

        tapTitleRight(cart);
        assertTrue(shown(v, R.id.tvCollect));
        check(v, 0);
        cart.findViewById(R.id.tvCollect).performClick();
        waitFor(() -> cartRows(v).size() == 1);
        assertEquals(Arrays.asList(WATCH), member.favourites);
        check(v, 0);
        cart.findViewById(R.id.tvDelete).performClick();
        confirm("是否要删除选中的物品？");
        waitFor(() -> cartRows(v).isEmpty());
        assertTrue(cartGoods().isEmpty());
    }

    @Test
    public void theStepperStaysWithinOneAndTheStockAndAQuantityTheStandInRefusesIsNotKept() {
        inCart(PEARLS, 1);
        View cart = cartTab(1);
        step(cart, 0, 0);
        assertEquals("1", amount(cartRows(cart).get(0)));
        step(cart, 0, 2);
        waitFor(() -> quantity(PEARLS) == 2);
        step(cart, 0, 2);
        waitFor(() -> quantity(PEARLS) == 3);
        ShadowToast.reset();
        step(cart, 0, 2);
        assertEquals("3", amount(cartRows(cart).get(0)));
        assertEquals(3, quantity(PEARLS));

        // the stock shrinks after the cart was loaded: the stand-in refuses more than it has
        Model.Goods pearls = goods(PEARLS);
        step(cart, 0, 0);
        waitFor(() -> quantity(PEARLS) == 2);
        synchronized (server.store) {
            pearls.freezeNumber += 1;
        }
        try {
            ShadowToast.reset();
            step(cart, 0, 2);
            waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("2", amount(cartRows(cart).get(0)));
            assertEquals(2, quantity(PEARLS));
        } finally {
            synchronized (server.store) {
                pearls.freezeNumber -= 1;
            }
        }
    }

    @Test
    public void bothCartsTotalOnlyTheSelectionAndNeitherCountsSoldOutGoodsOrMoreThanTheStock() {
        inCart(WATCH, 1);
        inCart(PEARLS, 5);
        inCart(SOLD_OUT, 1);
        for (View cart : new View[]{cartTab(3), cartAct(3).getWindow().getDecorView()}) {
            int total = cart.findViewById(R.id.pv_total_price) != null ? R.id.pv_total_price : R.id.pvTotalPrice;
            List<View> rows = cartRows(cart);
            assertTrue(shown(rows.get(0), R.id.tv_no));
            assertFalse(shown(rows.get(0), R.id.amount_view));
            check(cart, 0);
            assertEquals("0.00", price(cart, total));
            check(cart, 1);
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
            for (Model.Goods g : server.store.data.goods.subList(0, 12)) {
                member.favourites.add(g.id);
            }
        }
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)).setup().get();
        waitFor(() -> rows(collect.recyclerView, R.id.tv_name).size() == 10);
        dragUp(collect.recyclerView);
        waitFor(() -> rows(collect.recyclerView, R.id.tv_name).size() == 12);
        assertEquals(goods(member.favourites.get(11)).productSales,
                text(rows(collect.recyclerView, R.id.tv_name).get(11), R.id.tv_name));

        tapTitleRight(collect);
        collect.findViewById(R.id.RLButtom).findViewById(R.id.checkbox).performClick();
        collect.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> member.favourites.isEmpty());
        waitFor(() -> rows(collect.recyclerView, R.id.tv_name).isEmpty());
    }

    @Test
    public void aSoldOutFavouriteIsNotAddedToTheCart() {
        synchronized (server.store) {
            member.favourites.add(WATCH);
            member.favourites.add(SOLD_OUT);
        }
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)).setup().get();
        waitFor(() -> rows(collect.recyclerView, R.id.tv_name).size() == 2);
        rows(collect.recyclerView, R.id.tv_name).get(1).findViewById(R.id.bt_join).performClick();
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        tapTitleRight(collect);
        collect.findViewById(R.id.tvJoinShoppingCart).performClick();
        assertEquals("请选中", ShadowToast.getTextOfLatestToast());
        collect.findViewById(R.id.RLButtom).findViewById(R.id.checkbox).performClick();
        collect.findViewById(R.id.tvJoinShoppingCart).performClick();
        assertEquals("所选商品已售罄", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertTrue(member.cart.isEmpty());
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFromTheCartTabFavouritesAndTheDetails() {
        UserUtils.clearUserLoginInfo();
        MainActivity main = tab(R.id.rb_car);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_car)).isChecked());
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.LLCollect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        GoodDetailsActivity details = details(WATCH);
        for (int id : new int[]{R.id.rightLayout, R.id.tv_add_to_cart, R.id.tv_pay, R.id.dtv_shopping_cart}) {
            details.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Drags the list up at its end, as a finger does to load the next page. */
    static void dragUp(RecyclerView rv) {
        rows(rv, R.id.tv_name);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 290; y >= 100; y -= 10) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 90, 0));
    }
}
