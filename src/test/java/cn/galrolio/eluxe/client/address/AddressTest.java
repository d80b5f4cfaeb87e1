/*
 * Drives the address screens through Robolectric and checks both what the rows show and what the
 * server's store holds as Model.Address records. Before each test the whole address list is saved
 * as JSON and a member is logged in; after it the list is emptied and refilled from that JSON, so
 * edits, deletes and the address added by putFromElsewhere do not carry into later tests.
 * Activities started for a result are not run by Robolectric, so each test builds the next screen
 * from the intent the shadow recorded and hands its result back with receiveResult. A row is
 * matched to a stored address by comparing the row's address text with line().
 */
package cn.galrolio.eluxe.client.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.RegionBean;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.order.ConfirmOrderAct;
import cn.galrolio.eluxe.client.ui.activity.user.AddAddressAct;
import cn.galrolio.eluxe.client.ui.activity.user.SelectAddressAct;
import cn.galrolio.eluxe.client.ui.activity.user.UpdateAddressAct;
import cn.galrolio.eluxe.server.Model;

/**
 * Delivery addresses (J21–J24): list, add, edit, delete and default, choosing one for an order.
 * Each test puts the stand-in's addresses back as it found them.
 */
public class AddressTest extends AppTest {

    /**
     * Used both to save and restore the store's list and to deep-copy addresses in stored().
     */
    private static final Gson GSON = new Gson();
    /**
     * JSON of every member's addresses, not just the logged-in one's, taken before the test runs.
     */
    private String saved;
    /**
     * The logged-in member; stored() keeps only addresses whose memberId equals its userId.
     */
    private UserBean user;

    @Before
    public void keepAddresses() {
        // Every read or write of the store in this class holds this same lock.
        synchronized (server.store) {
            saved = GSON.toJson(server.store.data.addresses);
        }
        user = login();
    }

    @After
    public void restoreAddresses() {
        // The existing list object is cleared and refilled rather than replaced, so whatever holds
        // a reference to server.store.data.addresses sees the restored contents.
        synchronized (server.store) {
            server.store.data.addresses.clear();
            // The TypeToken carries the generic element type, which erasure would otherwise lose,
            // so Gson builds Model.Address objects and not maps.
            server.store.data.addresses.addAll(GSON.<List<Model.Address>>fromJson(saved, new TypeToken<List<Model.Address>>() {
            }.getType()));
        }
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void theListShowsTheMembersAddressesDefaultFirstAndPullingReloadsIt() {
        SelectAddressAct list = openListFromMine();
        // Taken before putFromElsewhere, so mine.size() counts the member's addresses without the
        // one added later.
        List<Model.Address> mine = stored();
        List<View> rows = rows(list);
        assertEquals(mine.size(), rows.size());
        // The default address must be the first row, with the default label and the phone shown
        // masked.
        Model.Address def = defaultOf(mine);
        assertEquals(line(def), text(rows.get(0), R.id.select_address_address));
        assertEquals("默认地址", text(rows.get(0), R.id.tv_setDefault));
        assertEquals("138****8001", text(rows.get(0), R.id.select_address_phone));
        for (View row : rows) {
            assertFalse(text(row, R.id.select_address_name).equals("陈先生"));
        }

        // Written straight into the store without the app, so the open list can only show it after
        // a reload.
        Model.Address other = putFromElsewhere();
        pullDown(list);
        // The new address is appended, so it becomes the last row, at index mine.size().
        waitFor(() -> rows(list).size() == mine.size() + 1);
        assertEquals(line(other), text(rows(list).get(mine.size()), R.id.select_address_address));
    }

    @Test
    public void anAddedAddressIsStoredAndListed() {
        SelectAddressAct list = openListFromMine();
        int before = rows(list).size();
        findByText(list.getWindow().getDecorView(), "新建地址").performClick();
        // The click only records an intent for result; the form is built from that intent by hand.
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        AddAddressAct add = Robolectric.buildActivity(AddAddressAct.class, next.intent).setup().get();

        ((TextView) add.findViewById(R.id.add_address_name)).setText("王小明");
        AutoCompleteTextView phone = add.findViewById(R.id.add_address_phone);
        // The phone field's suggestion list offers the logged-in member's phone first.
        assertEquals(PHONE, phone.getAdapter().getItem(0));
        phone.setText((String) phone.getAdapter().getItem(0));
        pickRegion(add, "北京市", "市辖区", "海淀区");
        // Each of the three region names is followed by one space, including the last.
        assertEquals("北京市 市辖区 海淀区 ", text(add.getWindow().getDecorView(), R.id.add_address_area));
        ((TextView) add.findViewById(R.id.add_address_detail)).setText("中关村大街1号");
        add.findViewById(R.id.add_address_save).performClick();
        finished(add, list, next);

        // The new record is taken as the last stored one; its default flag is 0 because the toggle
        // was never ticked.
        Model.Address a = stored().get(stored().size() - 1);
        assertEquals(Arrays.asList("王小明", PHONE, "北京市", "市辖区", "海淀区", "中关村大街1号", 0),
                Arrays.asList(a.customerName, a.customerPhone, a.province, a.city, a.district, a.addressDetail, a.defaultAddress));
        // The list grows by one and the new address shows at index before, after the existing
        // rows.
        waitFor(() -> rows(list).size() == before + 1);
        assertEquals(line(a), text(rows(list).get(before), R.id.select_address_address));
    }

    @Test
    public void editingChangesThatAddressAndKeepsTheMaskedPhone() {
        SelectAddressAct list = openListFromMine();
        // The member's address with id 1; the form must open filled with its values.
        View row = rowOf(list, address(1));
        row.findViewById(R.id.tv_update_receive_address).performClick();
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        UpdateAddressAct edit = Robolectric.buildActivity(UpdateAddressAct.class, next.intent).setup().get();
        View form = edit.getWindow().getDecorView();
        // The phone field shows the masked number, not the stored full one.
        assertEquals(Arrays.asList("林小姐", "138****8001", "北京市 市辖区 朝阳区 ", "建国路88号"),
                Arrays.asList(text(form, R.id.add_address_name), text(form, R.id.add_address_phone),
                        text(form, R.id.add_address_area), text(form, R.id.add_address_detail)));
        assertFalse(((CheckBox) edit.findViewById(R.id.defaultToggle)).isChecked());

        // Deep copies, so the comparison below sees the values from before the save.
        List<Model.Address> before = stored();
        ((TextView) edit.findViewById(R.id.add_address_detail)).setText("建国路99号");
        edit.findViewById(R.id.add_address_save).performClick();
        finished(edit, list, next);

        Model.Address a = address(1);
        // Saving with the masked phone left untouched still stores the full PHONE, not the masked
        // text.
        assertEquals(Arrays.asList(PHONE, "建国路99号"), Arrays.asList(a.customerPhone, a.addressDetail));
        // Relies on stored() returning addresses in store order, so index i refers to the same
        // address before and after; every address except id 1 must be byte-for-byte the same JSON.
        for (int i = 0; i < before.size(); i++) {
            if (before.get(i).id != 1) {
                assertEquals(GSON.toJson(before.get(i)), GSON.toJson(stored().get(i)));
            }
        }
        waitFor(() -> rowOf(list, a) != null);
    }

    @Test
    public void deletingAfterConfirmAndSettingTheDefault() {
        SelectAddressAct list = openListFromMine();
        Model.Address other = nonDefault();
        rowOf(list, other).findViewById(R.id.LL_setDefaultLayout).performClick();
        // Setting a default moves that address to the top row once the list reloads.
        waitFor(() -> line(other).equals(text(rows(list).get(0), R.id.select_address_address)));
        assertEquals(other.id, defaultOf(stored()).id);
        // Exactly one row still carries the default label after the switch.
        assertEquals(1, defaults(list));

        // Read again after the switch, so it picks an address that is not the new default.
        Model.Address gone = nonDefault();
        rowOf(list, gone).findViewById(R.id.tv_delete_receive_address).performClick();
        // The delete link only opens a confirmation dialog; nothing is removed until its OK button
        // is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除这个地址吗?", text(confirm.getWindow().getDecorView(), R.id.lib_confirm_content));
        int count = rows(list).size();
        confirm.findViewById(R.id.lib_confirm_ok).performClick();
        waitFor(() -> rows(list).size() == count - 1);
        // address() returns null once no stored address of this member has that id.
        assertNull(address(gone.id));
        assertNull(rowOf(list, gone));
    }

    @Test
    public void onlyTheOrderScreensListReturnsTheTappedAddress() {
        SelectAddressAct mineList = openListFromMine();
        // tap sends real touch events, so a row that is not clickable ignores it; opened from
        // Mine, the list must not finish on a tap.
        tap(rowOf(mineList, address(1)));
        assertFalse(mineList.isFinishing());

        ArrayList<ShoppingCartItem> goods = new ArrayList<>();
        ShoppingCartItem item = new ShoppingCartItem();
        item.id = 3001;
        item.salesPrice = 15600;
        item.quantity = 1;
        item.shelfNumber = 2;
        goods.add(item);
        // ConfirmOrderAct is started directly with a one-item goods list in its extras instead of
        // going through the cart.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderAct.class).putExtra("goods", goods).putExtra("flag", 1);
        ConfirmOrderAct order = Robolectric.buildActivity(ConfirmOrderAct.class, intent).setup().get();
        Model.Address def = defaultOf(stored());
        // The order screen loads the member's default address into its header on its own.
        waitFor(() -> line(def).equals(header(order)));

        order.findViewById(R.id.confirm_order_address).performClick();
        ShadowActivity.IntentForResult next = shadowOf(order).getNextStartedActivityForResult();
        // The list is opened for a result under the order screen's address request code.
        assertEquals(ConfirmOrderAct.ADDRESS_REQUEST_CODE, next.requestCode);
        SelectAddressAct pick = Robolectric.buildActivity(SelectAddressAct.class, next.intent).setup().get();
        waitFor(() -> rows(pick).size() > 0);
        Model.Address chosen = nonDefault();
        tap(rowOf(pick, chosen));
        // Opened from the order screen, a tap finishes the list and returns the tapped address
        // under SelectAddressAct.ADDRESS.
        assertTrue(pick.isFinishing());
        UserAddressBean back = (UserAddressBean) shadowOf(pick).getResultIntent().getSerializableExtra(SelectAddressAct.ADDRESS);
        assertEquals(chosen.id, back.id);
        // The result is handed back by hand, after which the header must show the chosen address.
        shadowOf(order).receiveResult(next.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(line(chosen), header(order));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void theFormRefusesEachMissingFieldInTurnAndSendsNothing() {
        // Built without an intent extra; it is only used to test refusals.
        AddAddressAct add = Robolectric.buildActivity(AddAddressAct.class).setup().get();
        int count = stored().size();
        // Each step holds the toast expected on save and then the field to fill before the next
        // save: null means none, "name:value" sets the view with that resource id name, and
        // "region" runs pickRegion. The first save goes with an empty form; for example the third
        // step saves with the 10-digit phone 1380013800 and expects the format toast, and the
        // fourth replaces it with PHONE so the next refusal is the missing region.
        String[][] steps = {
                {"请输入收件人姓名", null},
                {"请输入收件人手机号码", "add_address_name:林小姐"},
                {"手机号格式不正确", "add_address_phone:1380013800"},
                {"请选择所在地区", "add_address_phone:" + PHONE},
                {"请填写详细地址", "region"},
        };
        for (String[] step : steps) {
            if ("region".equals(step[1])) {
                pickRegion(add, "广东省", "深圳市", "福田区");
            } else if (step[1] != null) {
                String[] f = step[1].split(":");
                // Looks the view id up by its resource name, so the steps table can name fields as
                // strings.
                int id = add.getResources().getIdentifier(f[0], "id", add.getPackageName());
                ((TextView) add.findViewById(id)).setText(f[1]);
            }
            add.findViewById(R.id.add_address_save).performClick();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
        }
        // Five refusals in a row must leave the form open and add no record.
        assertFalse(add.isFinishing());
        assertEquals(count, stored().size());
    }

    @Test
    public void savingWithTheDefaultTickedLeavesItTheOnlyDefault() {
        SelectAddressAct list = openListFromMine();
        Model.Address other = nonDefault();
        rowOf(list, other).findViewById(R.id.tv_update_receive_address).performClick();
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        UpdateAddressAct edit = Robolectric.buildActivity(UpdateAddressAct.class, next.intent).setup().get();
        ((CheckBox) edit.findViewById(R.id.defaultToggle)).setChecked(true);
        edit.findViewById(R.id.add_address_save).performClick();
        finished(edit, list, next);

        // defaultAddress is 0 or 1, so the sum counts defaults across the member's addresses; it
        // must come to exactly one.
        int defaults = 0;
        for (Model.Address a : stored()) {
            defaults += a.defaultAddress;
        }
        assertEquals(1, defaults);
        assertEquals(other.id, defaultOf(stored()).id);
        waitFor(() -> line(other).equals(text(rows(list).get(0), R.id.select_address_address)));
        assertEquals(1, defaults(list));
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity → Mine tab → 收货地址, loaded. */
    private SelectAddressAct openListFromMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // Runs the work the tab switch queued before the Mine screen's address entry is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.LLAddress).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectAddressAct.class.getName(), intent.getComponent().getClassName());
        // isFrom 1 marks the list as opened from Mine; the tap test relies on this mode not
        // returning a result.
        assertEquals(1, intent.getIntExtra("isFrom", 0));
        SelectAddressAct list = Robolectric.buildActivity(SelectAddressAct.class, intent).setup().get();
        // The rows arrive asynchronously, so the list is returned only once at least one row is
        // laid out.
        waitFor(() -> rows(list).size() > 0);
        return list;
    }

    /** The add or edit form closed with RESULT_OK, handed back to the list. */
    private void finished(Activity form, SelectAddressAct list, ShadowActivity.IntentForResult next) {
        // The form finishes only after its save request has answered.
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Hands the form's result to the list; callers then wait for the list's rows to change.
        shadowOf(list).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    /** Opens the region dialog and picks province → city → district; the city list skips the province itself. */
    private void pickRegion(Activity form, String... names) {
        // Clicking the area field opens the region dialog; the first ListView inside its window
        // shows the current level.
        form.findViewById(R.id.add_address_area).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView listView = findList(dialog.getWindow().getDecorView());
        for (String name : names) {
            // Each level loads after the previous pick, so the name is waited for before its
            // position is taken.
            waitFor(() -> position(listView, name) >= 0);
            // For the Beijing path the city level has exactly one entry.
            if (name.equals("市辖区")) {
                assertEquals(1, listView.getAdapter().getCount());
            }
            int p = position(listView, name);
            // Clicks by position with no row view, passing the position as the item id too.
            listView.performItemClick(null, p, p);
        }
        // Picking the last of the three levels closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns -1 while the name is not in the adapter, which keeps the caller's wait going.
     */
    private static int position(ListView listView, String name) {
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (((RegionBean) listView.getAdapter().getItem(i)).regionName.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search in child order; returns the first ListView found or null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for an exact text match; the first match in child order wins.
     */
    private static View findByText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View v) {
        // Without an explicit measure and layout the RecyclerView has no laid-out children; a
        // fixed 4000 px height leaves room for every address row.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    /** The list's address rows, top to bottom. */
    private static List<View> rows(SelectAddressAct list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        layout(rv);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only children holding a name view count as address rows, which leaves out headers
            // such as the refresh header.
            if (rv.getChildAt(i).findViewById(R.id.select_address_name) != null) {
                rows.add(rv.getChildAt(i));
            }
        }
        return rows;
    }

    private static View rowOf(SelectAddressAct list, Model.Address a) {
        for (View row : rows(list)) {
            // Matches by address line, so two addresses with the same line would both resolve to
            // the first row.
            if (text(row, R.id.select_address_address).equals(line(a))) {
                return row;
            }
        }
        return null;
    }

    private static int defaults(SelectAddressAct list) {
        int n = 0;
        for (View row : rows(list)) {
            n += text(row, R.id.tv_setDefault).equals("默认地址") ? 1 : 0;
        }
        return n;
    }

    private static String line(Model.Address a) {
        // No separators are added; for example 北京市, 市辖区, 朝阳区 and 建国路88号 join into one string.
        return a.province + a.city + a.district + a.addressDetail;
    }

    /** The address line of the confirm-order screen's header. */
    private static String header(ConfirmOrderAct order) {
        // The confirm-order header lives inside the screen's RecyclerView, which has to be laid
        // out before its text can be read.
        View rv = order.findViewById(R.id.recyclerView);
        layout(rv);
        return text(rv, R.id.confirm_order_customer_address);
    }

    /** A finger tap: a row that is not clickable ignores it. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, at 10,10 inside the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs the click that the up event queued.
        ShadowLooper.idleMainLooper();
    }

    /** Drags the list down until its header offers to refresh, then lets go. */
    private static void pullDown(SelectAddressAct list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        // A one-element array, because the lambda below has to change the finger's y.
        float[] y = {0};
        waitFor(() -> {
            // Each check moves the finger 5 px further down, and the drag stops when the header
            // shows the release-to-refresh text.
            y[0] += 5;
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y[0], 0));
            layout(rv);
            return text(rv, R.id.tv_refresh_text).equals("松开立即刷新");
        });
        // Releasing at the last y reached is what starts the refresh.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y[0], 0));
    }

    /** The logged-in member's stored addresses, copied. */
    private List<Model.Address> stored() {
        synchronized (server.store) {
            List<Model.Address> mine = new ArrayList<>();
            for (Model.Address a : server.store.data.addresses) {
                if (a.memberId == user.userId) {
                    // A JSON round trip makes an independent copy, so later store changes do not
                    // alter lists already returned.
                    mine.add(GSON.fromJson(GSON.toJson(a), Model.Address.class));
                }
            }
            return mine;
        }
    }

    private Model.Address address(int id) {
        for (Model.Address a : stored()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    private static Model.Address defaultOf(List<Model.Address> list) {
        for (Model.Address a : list) {
            if (a.defaultAddress == 1) {
                return a;
            }
        }
        return null;
    }

    private Model.Address nonDefault() {
        for (Model.Address a : stored()) {
            if (a.defaultAddress == 0) {
                return a;
            }
        }
        return null;
    }

    /** An address stored for the member behind the app's back, as from another device. */
    private Model.Address putFromElsewhere() {
        Model.Address a = new Model.Address();
        synchronized (server.store) {
            for (Model.Address other : server.store.data.addresses) {
                // Takes one more than the largest id across all members; for example with ids 1, 2
                // and 5 the new id is 6.
                a.id = Math.max(a.id, other.id + 1);
            }
            a.memberId = user.userId;
            a.customerName = "周先生";
            a.customerPhone = "13900139000";
            a.province = "广东省";
            a.city = "广州市";
            a.district = "越秀区";
            // street is not part of line(), so leaving it empty does not change how the row is
            // matched.
            a.street = "";
            a.addressDetail = "中山五路1号";
            server.store.data.addresses.add(a);
        }
        return a;
    }
}
