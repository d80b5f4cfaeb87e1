/*
 * Drives the offline-store screens end to end against the seeded test server. It opens the store
 * list from the home page's stores entry, fills and sends the demand form in the list's footer
 * row, checks the order in which that form refuses missing fields, and walks a store's detail page
 * through sorting, filtering, opening a good and placing a call. Every test opens the list through
 * storeList, and the other helpers build on StoresBase's home, next, pickAddress and settle.
 * loginAs11 has to run before the address field can open the picker; without it the tap starts
 * LoginActivity instead. Results are read back from the server's recorded shop feedbacks, the
 * latest toast and the activities started.
 */
package cn.galrolio.eluxe.client.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.shop.OfflineStoreDetailAct;
import cn.galrolio.eluxe.client.ui.activity.shop.OfflineStoreListActivity;
import cn.galrolio.eluxe.client.ui.activity.user.LoginActivity;

public class StoresTest extends StoresBase {

    /**
     * Waits until the adapter holds three items: the two store cards the first test reads at
     * positions 0 and 1, plus the form row that footer expects at position 2. settle afterwards
     * runs the pending layout so those view holders exist before callers look them up.
     */
    static OfflineStoreListActivity storeList() {
        cn.galrolio.eluxe.client.ui.activity.MainActivity main = home();
        main.findViewById(R.id.LL_Stores).performClick();
        OfflineStoreListActivity list = next(main, OfflineStoreListActivity.class);
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 3);
        settle();
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
     * form row is scrolled into view and settled first. Callers fetch the row again after each
     * action rather than keeping it, because the holder's view can be rebound in the meantime.
     */
    static View footer(OfflineStoreListActivity list) {
        list.recyclerView.scrollToPosition(2);
        settle();
        return list.recyclerView.findViewHolderForAdapterPosition(2).itemView;
    }

    /** Picks the member's Beijing address for the list's footer form. */
    static View pickBeijing(OfflineStoreListActivity list) {
        // The address tap opens SelectAddressAct for a result, and pickAddress hands the chosen
        // row back to the list. The footer is then fetched again so the caller gets the view that
        // shows the picked address.
        footer(list).findViewById(R.id.tvAddress).performClick();
        pickAddress(list, "中关村大街27号");
        return footer(list);
    }

    @Test
    public void theStoreListShowsTheStoresAndItsFormSendsTheDemand() {
        loginAs11();
        OfflineStoreListActivity list = storeList();
        RecyclerView cards = list.recyclerView;
        assertEquals("上海南京西路店", text(cards.findViewHolderForAdapterPosition(0).itemView, R.id.tvName));
        assertEquals("北京市朝阳区建国门外大街1号", text(cards.findViewHolderForAdapterPosition(1).itemView, R.id.tv_address));

        // Choosing the second demand option is what the server records as checkId 2 with the "open
        // a store" demand text, as the assertions after sending check.
        footer(list).findViewById(R.id.demandLayout2).performClick();
        View form = pickBeijing(list);
        // The form row must span the whole width of the list.
        assertEquals(list.recyclerView.getWidth(), form.getWidth());
        // The region and the street detail fill two separate fields, and the server receives them
        // joined, region first, as shopAddress.
        assertEquals("北京市市辖区海淀区", text(form, R.id.tvAddress));
        assertEquals("中关村大街27号", text(form, R.id.tvDetailAddress));
        ((EditText) form.findViewById(R.id.edtYourName)).setText("吴先生");
        ((EditText) form.findViewById(R.id.edtContactType)).setText("13700000011");
        ((EditText) form.findViewById(R.id.edtFeedBack)).setText("想在海淀开一家店");
        form.findViewById(R.id.experienceBtn).performClick();

        // A successful send finishes the list activity and shows the thank-you toast. The newest
        // entry in shopFeedbacks is the one just sent, and memberId 11 comes from the session that
        // loginAs11 issued.
        waitFor(list::isFinishing);
        assertEquals("送信完成，期望能为您提供强而有力的帮助", ShadowToast.getTextOfLatestToast());
        List<JsonObject> sent = server.store.shopFeedbacks;
        JsonObject demand = sent.get(sent.size() - 1);
        assertEquals(11, demand.get("memberId").getAsInt());
        assertEquals(2, demand.get("checkId").getAsInt());
        assertEquals("我想开店，希望得到帮助", demand.get("demand").getAsString());
        assertEquals("北京市市辖区海淀区中关村大街27号", demand.get("shopAddress").getAsString());
        assertEquals("想在海淀开一家店", demand.get("message").getAsString());
    }

    /**
     * Nobody is logged in at first, so the address tap must start LoginActivity rather than the
     * picker. The send button then reports the first missing field in a fixed order: demand,
     * location, name and finally contact.
     */
    @Test
    public void theFormRefusesWhatIsMissingInItsOrder() {
        OfflineStoreListActivity list = storeList();
        View form = footer(list);
        form.findViewById(R.id.tvAddress).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        form.findViewById(R.id.experienceBtn).performClick();
        assertEquals("请选择您的需求", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.demandLayout1).performClick();
        form.findViewById(R.id.experienceBtn).performClick();
        assertEquals("请选择开店位置", ShadowToast.getTextOfLatestToast());

        // Logging in partway through lets the same list's form reach the picker, so the later
        // checks continue on the same screen.
        loginAs11();
        form = pickBeijing(list);
        form.findViewById(R.id.experienceBtn).performClick();
        assertEquals("请留下您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edtYourName)).setText("吴先生");
        form.findViewById(R.id.experienceBtn).performClick();
        assertEquals("请留下您的联系方式", ShadowToast.getTextOfLatestToast());
        // No send got past validation, so the list must still be open.
        assertTrue(!list.isFinishing());
    }

    /**
     * Opens the first store's detail page. waitFor is used twice because the six goods and the
     * three services are loaded separately, and the services adapter may not be set yet when the
     * goods have arrived.
     */
    @Test
    public void aStoreShowsItsServicesAndGoodsSortsFiltersAndCalls() {
        OfflineStoreListActivity list = storeList();
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.LL_body).performClick();
        OfflineStoreDetailAct store = next(list, OfflineStoreDetailAct.class);
        waitFor(() -> store.listAdapter.getItemCount() == 6);
        RecyclerView services = store.findViewById(R.id.recycleView);
        waitFor(() -> services.getAdapter() != null);
        assertEquals("上海南京西路店", text(store, R.id.tv_shopName));
        assertEquals(3, services.getAdapter().getItemCount());

        // The price sort arrives asynchronously, so the test waits for the first name to change
        // before comparing the full order.
        store.findViewById(R.id.tv_price).performClick();
        waitFor(() -> names(store).startsWith("简约石英腕表"));
        assertEquals("简约石英腕表,迷你单肩包,经典托特包,四叶草项链,链条单肩包,自动机械腕表", names(store));

        // The filter opens a drawer. frames draws the window for 500 ms so its slide runs and the
        // class and brand grids get laid out and filled before they are read.
        store.findViewById(R.id.tv_filtrate).performClick();
        frames(store, 500);
        GridView classes = store.findViewById(R.id.gv_class);
        GridView brands = store.findViewById(R.id.gv_brands);
        waitFor(() -> classes.getCount() > 0 && brands.getCount() > 0);
        assertEquals("包袋", store.mlistClass.get(0).className);
        // Choosing the first class (bags) and confirming must narrow the grid to the three bag
        // items, still in price order.
        classes.performItemClick(null, 0, 0);
        store.findViewById(R.id.tv_sure).performClick();
        frames(store, 500);
        waitFor(() -> names(store).equals("迷你单肩包,经典托特包,链条单肩包"));

        // Tapping a good's image starts GoodDetailsActivity with the good's id as the goodsId
        // extra, which is 1005 for this item.
        rowWith(store.findViewById(R.id.recyclerView2), "迷你单肩包").findViewById(R.id.imageView).performClick();
        Intent detail = shadowOf(store).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1005, detail.getIntExtra("goodsId", 0));

        // The phone icon opens a dialog that shows the store's number, and confirming it starts
        // ACTION_CALL with a tel: URI built from that same number.
        store.findViewById(R.id.iv_phone).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("021-60000001", text(ask.getWindow().getDecorView(), R.id.text_tel_phone));
        ask.findViewById(R.id.text_tel_call).performClick();
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-60000001", call.getDataString());
    }

    /** The goods' names in the order the store's grid shows them. */
    private static String names(OfflineStoreDetailAct store) {
        // Binds a fresh view holder for each adapter position instead of reading the grid's
        // children, so goods that are scrolled off screen still count. Names are joined with
        // commas in adapter order, for example "a,b,c".
        RecyclerView grid = store.findViewById(R.id.recyclerView2);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < store.listAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = store.listAdapter.createViewHolder(grid, store.listAdapter.getItemViewType(i));
            store.listAdapter.bindViewHolder(row, i);
            names.append(i == 0 ? "" : ",").append(text(row.itemView, R.id.tvName));
        }
        return names.toString();
    }
}
