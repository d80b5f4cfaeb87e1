/*
 * Base for the shop tests, which keeps all fixture work on the test server's data under the
 * server.store monitor. Before each test it records every good's freezeNumber and gets a session
 * for a new phone number from server.issueSession. It takes the newest member as `member` and logs
 * the app in with the session's user JSON. After the test it writes the recorded freeze numbers
 * back, which undoes the stock that order() holds for unpaid orders. The remaining helpers seed
 * addresses, cart lines and orders for `member`, and drive Robolectric screens. They lay out
 * RecyclerViews by hand so their rows exist, and press dialog buttons.
 */
package cn.galrolio.eluxe.client.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.ShoppingCarAct;
import cn.galrolio.eluxe.client.utils.UserUtils;
import cn.galrolio.eluxe.server.Model;
import cn.galrolio.eluxe.server.Session;
import cn.tornerio.libs.utils.DeviceUuidFactory;
import cn.tornerio.libs.utils.GsonUtil;

/**
 * Base of the favourites, cart, order and pay tests: each test logs in as a new member of the stand-in, so its
 * favourites, cart and orders start empty, and it leaves the goods' stock as it found it.
 */
public abstract class ShopTest extends AppTest {

    /** Seeded goods: stock 4 at 8900, stock 5 at 3600, stock 3 at 4200, and one sold out. */
    protected static final int WATCH = 2003, SHOES = 4003, PEARLS = 3003, SOLD_OUT = 1004;

    /**
     * Read as the last entry of the members list right after issueSession returns; the address,
     * cart and order helpers all write against it.
     */
    protected Model.Member member;
    /**
     * Good id to the freezeNumber it had before the test; restoreStock writes these values back.
     */
    private final Map<Integer, Integer> frozen = new HashMap<>();

    @Before
    public void newMember() {
        Session session;
        // Snapshot, session issue and member lookup share one lock, so the member count used for
        // the phone and the last member read cannot be changed in between.
        synchronized (server.store) {
            for (Model.Goods g : server.store.data.goods) {
                frozen.put(g.id, g.freezeNumber);
            }
            // The member count, zero-padded to seven digits after the fixed prefix, gives each
            // test a phone no earlier member has; with 12 members it is "13910000012".
            String phone = String.format("1391%07d", server.store.data.members.size());
            session = server.issueSession(phone, DeviceUuidFactory.getPrefsDeviceId());
            member = server.store.data.members.get(server.store.data.members.size() - 1);
        }
        // Parsing and login run after the lock is released, since only server data needs guarding.
        UserUtils.registerAndLoginSuccess(GsonUtil.GsonToBean(session.userJson, UserBean.class));
    }

    @After
    public void restoreStock() {
        // Assumes the goods list holds the same ids as when newMember ran, because each id is
        // looked up in the snapshot and unboxed.
        synchronized (server.store) {
            for (Model.Goods g : server.store.data.goods) {
                g.freezeNumber = frozen.get(g.id);
            }
        }
    }

    /**
     * Linear search by id that returns null when no good matches; order() dereferences the result
     * directly, so its ids must exist.
     */
    protected Model.Goods goods(int id) {
        synchronized (server.store) {
            for (Model.Goods g : server.store.data.goods) {
                if (g.id == id) {
                    return g;
                }
            }
            return null;
        }
    }

    /** Gives the member a default address. */
    protected void address() {
        // defaultAddress = 1 makes this the member's default, which screens that need a delivery
        // address pick up.
        Model.Address a = new Model.Address();
        a.memberId = member.id;
        a.customerName = "王小明";
        a.customerPhone = "13912345678";
        a.province = "上海市";
        a.city = "市辖区";
        a.district = "黄浦区";
        a.addressDetail = "南京东路1号";
        a.defaultAddress = 1;
        synchronized (server.store) {
            // The new id is one past the highest id already stored, so with ids 3 and 7 it is 8;
            // with no addresses it keeps the int default of 0.
            for (Model.Address other : server.store.data.addresses) {
                a.id = Math.max(a.id, other.id + 1);
            }
            server.store.data.addresses.add(a);
        }
    }

    /** Puts a good in the member's cart, on top as the stand-in does. */
    void inCart(int skuId, int quantity) {
        Model.CartLine line = new Model.CartLine();
        line.skuId = skuId;
        line.quantity = quantity;
        synchronized (server.store) {
            // Index 0 puts the newest line first, so cartRows lists it in row 0.
            member.cart.add(0, line);
        }
    }

    /**
     * Gives the quantity of the first line for that sku, or 0 when the cart has none, so a removed
     * line reads as 0.
     */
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

    /**
     * The ids are copied under the lock so callers can iterate them without holding it.
     */
    List<Integer> cartGoods() {
        List<Integer> ids = new ArrayList<>();
        synchronized (server.store) {
            for (Model.CartLine line : member.cart) {
                ids.add(line.skuId);
            }
        }
        return ids;
    }

    /**
     * Gives the member an order in that state, one of each good, each newer than the last; an unpaid one holds its
     * stock as the stand-in's orders do, a shipped or finished one has a track.
     */
    protected Model.Order order(int status, int... skuIds) {
        Model.Order o = new Model.Order();
        synchronized (server.store) {
            // The current order count n numbers the new order and sets its time, so each order
            // made here sorts after the one before it.
            int n = server.store.data.orders.size();
            // The id is the fixed prefix, the member id padded to four digits and n padded to
            // four; member 12 with 5 orders gives "201900120005".
            o.id = String.format("2019%04d%04d", member.id, n);
            o.memberId = member.id;
            o.orderStatus = status;
            // An unpaid order (status 0) gets payType -1, while every other status is given 1.
            o.payType = status == 0 ? -1 : 1;
            // n becomes hours, minutes and seconds, so n = 3725 gives 01:02:05; times wrap after
            // 86400 orders.
            o.createTime = String.format("2019-10-01 %02d:%02d:%02d", n / 3600 % 24, n / 60 % 60, n % 60);
            o.receiverName = "王小明";
            o.receiverPhone = "13912345678";
            o.receiverAddress = "上海市市辖区黄浦区南京东路1号";
            for (int id : skuIds) {
                Model.OrderItem item = new Model.OrderItem();
                item.skuId = id;
                item.number = 1;
                // goods() takes the same monitor again, which Java allows because synchronized
                // locks are reentrant.
                item.salesPrice = goods(id).salesPrice;
                o.items.add(item);
                // Each item of an unpaid order raises its good's freezeNumber by one; restoreStock
                // removes this after the test.
                goods(id).freezeNumber += status == 0 ? 1 : 0;
            }
            if (status == 30 || status == 230) {
                o.logisticsCompanyName = "顺丰速运";
                o.logisticsNo = "SF" + o.id;
                // Each track string's first character is a digit read as logisticsState (charAt(0)
                // - '0', so '5' gives 5), and the rest is the message.
                String[] track = {"1已揽收", "0到达上海集散中心", "5派件中"};
                for (int i = 0; i < track.length; i++) {
                    Model.Track t = new Model.Track();
                    t.logisticsState = track[i].charAt(0) - '0';
                    t.logisticsInformation = track[i].substring(1);
                    // Entry i is recorded on day i + 2, so the three entries carry rising times.
                    t.recordTime = "2019-10-0" + (i + 2) + " 08:15:00";
                    o.tracks.add(t);
                }
            }
            server.store.data.orders.add(o);
        }
        return o;
    }

    // ---------------------------------------------------------------- screens

    /** The main screen with that bottom tab tapped. */
    static MainActivity tab(int id) {
        // setup() runs the activity through create, start and resume before the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        return main;
    }

    /** Starts a screen as the app does, with an extra if given. */
    static <T extends Activity> T open(Class<T> type, String... extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // An extra is added only for exactly one name and value; calls with no strings, or any
        // other count, start the screen without extras.
        if (extra.length == 2) {
            intent.putExtra(extra[0], extra[1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    GoodDetailsActivity details(int goodsId) {
        // Unlike open(), the id is put as an int extra, so the screen is built here directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class).putExtra("goodsId", goodsId);
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class, intent).setup().get();
        RecyclerView rv = details.findViewById(R.id.recyclerView);
        // Returns only after the details list has at least one item, so callers can look for its
        // rows straight away.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return details;
    }

    /** The cart tab's view, its list loaded with n rows. */
    static View cartTab(int n) {
        MainActivity main = tab(R.id.rb_car);
        // The tag is the one FragmentPagerAdapter gives the page at index 2 of the viewPager,
        // which is the cart's page.
        View cart = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView();
        // Waits until exactly n cart rows are laid out, so a test can start acting on the rows at
        // once.
        waitFor(() -> cartRows(cart).size() == n);
        return cart;
    }

    static ShoppingCarAct cartAct(int n) {
        ShoppingCarAct cart = open(ShoppingCarAct.class);
        // The cart screen's rows are looked up from its window's decor view, since this screen is
        // an activity rather than a fragment.
        waitFor(() -> cartRows(cart.getWindow().getDecorView()).size() == n);
        return cart;
    }

    /** The list's rows holding a view with that id, top to bottom, all laid out. */
    static List<View> rows(RecyclerView rv, int id) {
        // Robolectric runs no layout pass of its own, so the list is measured and laid out at
        // 480x8000 to bind and attach its rows; only attached children are searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(id) != null) {
                rows.add(rv.getChildAt(i));
            }
        }
        return rows;
    }

    static List<View> cartRows(View cart) {
        // Only rows holding an amount stepper count, which leaves out any row that lacks one.
        return rows(cart.findViewById(R.id.recyclerView), R.id.amount_view);
    }

    static void check(View cart, int row) {
        // The row index counts only stepper rows, as cartRows lists them.
        cartRows(cart).get(row).findViewById(R.id.sopping_cart_check_box).performClick();
    }

    /** Taps the row's stepper: 0 is "-", 2 is "+". */
    static void step(View cart, int row, int button) {
        ((ViewGroup) cartRows(cart).get(row).findViewById(R.id.amount_view)).getChildAt(button).performClick();
    }

    static String amount(View row) {
        // The stepper's child 1 is the count text between the buttons at 0 and 2.
        return ((TextView) ((ViewGroup) row.findViewById(R.id.amount_view)).getChildAt(1)).getText().toString();
    }

    static String price(View root, int id) {
        View pv = root.findViewById(id);
        // The yuan and cent texts are joined with nothing between them.
        return text(pv, R.id.price_yuan) + text(pv, R.id.price_cent);
    }

    static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static int icon(ImageView v) {
        // Compares by the resource id the drawable was created from rather than by the drawable
        // object.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static void tapTitleRight(Activity a) {
        a.findViewById(R.id.rightLayout).performClick();
    }

    /** Presses the confirm button of the DeleteDialog on screen, after checking its question. */
    static void confirm(String question) {
        // Fails if no dialog was shown, and otherwise reads the content of the most recently shown
        // one.
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(question, text(dialog, cn.tornerio.libs.R.id.lib_confirm_content));
        dialog.findViewById(cn.tornerio.libs.R.id.lib_confirm_ok).performClick();
    }
}
