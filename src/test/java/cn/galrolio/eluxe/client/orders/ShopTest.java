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

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.utils.UserUtils;
import cn.galrolio.eluxe.server.Model;
import cn.galrolio.eluxe.server.Session;
import cn.tornerio.libs.utils.DeviceUuidFactory;
import cn.tornerio.libs.utils.GsonUtil;

/**
 * Base of the favourites, cart and order tests. Each test logs in as a new member the stand-in registers, so its
 * favourites, cart and orders start empty and no other test sees them.
 */
public abstract class ShopTest extends AppTest {

    /** Seeded goods: stock 4 at 8900, stock 5 at 3600, stock 3 at 4200, and one sold out (stock 0). */
    static final int WATCH = 2003, SHOES = 4003, PEARLS = 3003, SOLD_OUT = 1004;

    Model.Member member;

    @Before
    public void newMember() {
        String phone;
        synchronized (server.store) {
            phone = String.format("1391%07d", server.store.data.members.size());
        }
        Session session = server.issueSession(phone, DeviceUuidFactory.getPrefsDeviceId());
        UserUtils.registerAndLoginSuccess(GsonUtil.GsonToBean(session.userJson, UserBean.class));
        synchronized (server.store) {
            for (Model.Member m : server.store.data.members) {
                if (m.id == session.memberId) {
                    member = m;
                }
            }
        }
    }

    Model.Goods goods(int id) {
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
    Model.Address address() {
        Model.Address a = new Model.Address();
        a.memberId = member.id;
        a.customerName = "王小明";
        a.customerPhone = "13912345678";
        a.province = "上海市";
        a.city = "市辖区";
        a.district = "黄浦区";
        a.street = "";
        a.addressDetail = "南京东路1号";
        a.defaultAddress = 1;
        synchronized (server.store) {
            for (Model.Address other : server.store.data.addresses) {
                a.id = Math.max(a.id, other.id + 1);
            }
            server.store.data.addresses.add(a);
        }
        return a;
    }

    /** Puts quantity of a good in the member's cart (newest first, as the stand-in keeps it). */
    void inCart(int skuId, int quantity) {
        Model.CartLine line = new Model.CartLine();
        line.skuId = skuId;
        line.quantity = quantity;
        synchronized (server.store) {
            member.cart.add(0, line);
        }
    }

    /** Gives the member an order in that state, one of each good; shipped and finished ones have logistics. */
    Model.Order order(int status, int... skuIds) {
        Model.Order o = new Model.Order();
        synchronized (server.store) {
            int n = server.store.data.orders.size();
            o.id = String.format("2019%04d%04d", member.id, n);
            o.memberId = member.id;
            o.orderStatus = status;
            o.createTime = String.format("2019-10-01 10:%02d:%02d", n / 60 % 60, n % 60);
            o.receiverName = "王小明";
            o.receiverPhone = "13912345678";
            o.receiverAddress = "上海市市辖区黄浦区南京东路1号";
            for (int id : skuIds) {
                Model.OrderItem item = new Model.OrderItem();
                item.skuId = id;
                item.number = 1;
                item.salesPrice = goods(id).salesPrice;
                o.items.add(item);
            }
            if (status != 0) {
                o.payType = 1;
                o.payTime = "2019-10-01 11:00:00";
            }
            if (status == 30 || status == 230) {
                o.logisticsCompanyName = "顺丰速运";
                o.logisticsNo = "SF" + o.id;
                o.tracks.add(track(1, "已揽收", "2019-10-02 09:00:00"));
                o.tracks.add(track(0, "到达上海集散中心", "2019-10-02 20:30:00"));
                o.tracks.add(track(5, "派件中", "2019-10-03 08:15:00"));
            }
            server.store.data.orders.add(o);
        }
        return o;
    }

    private static Model.Track track(int state, String info, String time) {
        Model.Track t = new Model.Track();
        t.logisticsState = state;
        t.logisticsInformation = info;
        t.recordTime = time;
        return t;
    }

    /** The main screen with the given bottom tab tapped. */
    static MainActivity tab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        return main;
    }

    /** Starts the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list's rows that hold a view with that id, top to bottom (all laid out). */
    static List<View> rows(RecyclerView rv, int id) {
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

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The first shown view under root whose text is text. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the confirm button of the DeleteDialog on screen, after checking its question. */
    static void confirm(String question) {
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(question, text(dialog, cn.tornerio.libs.R.id.lib_confirm_content));
        dialog.findViewById(cn.tornerio.libs.R.id.lib_confirm_ok).performClick();
    }

    static void tapTitleRight(Activity a) {
        a.findViewById(R.id.rightLayout).performClick();
    }
}
