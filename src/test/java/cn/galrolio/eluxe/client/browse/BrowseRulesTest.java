/*
 * Robolectric tests that open the search, ranking, main and goods-detail screens with the intents
 * the app builds, then drive them with taps, typed keywords and swipes. They check the goods ids
 * the lists show, the toasts shown, and the activities started. The intent, search and details
 * helpers build each screen and wait until its list or sections have loaded, so every test begins
 * from a filled screen. The tests that edit server.store do so inside a synchronized block on it,
 * and they put the old values back in a finally block so later tests see the store unchanged.
 */
package cn.galrolio.eluxe.client.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.home.HomePageAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodDetailListBean;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodSearchAct;
import cn.galrolio.eluxe.client.ui.activity.order.ConfirmOrderAct;
import cn.galrolio.eluxe.client.ui.customView.MyMagicIndicator;
import cn.galrolio.eluxe.client.ui.fragment.MainFragment;
import cn.galrolio.eluxe.server.Model;
import cn.tornerio.libs.ui.refresh.XRecyclerView;

/**
 * The rules the browsing jobs rest on; screens start with the intents the app sends them.
 */
public class BrowseRulesTest extends BrowseTest {

    /**
     * Builds an explicit intent on the Robolectric application context; callers add the extras
     * each screen reads before it is built.
     */
    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The search screen as the search bar opens it, after a search for the keyword. */
    static GoodSearchAct search(String keyword, int results) {
        // The showSearch extra opens the screen in its search-bar form. The keyword is then sent
        // with IME_ACTION_SEARCH on the field itself, as the keyboard's search key would send it.
        GoodSearchAct search = Robolectric.buildActivity(GoodSearchAct.class,
                intent(GoodSearchAct.class).putExtra("showSearch", true)).setup().get();
        EditText field = search.findViewById(R.id.edtSearch);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        XRecyclerView list = search.findViewById(R.id.recycleView);
        // Skip 0 counts every adapter row, so this returns only once exactly results goods are
        // listed.
        waitFor(() -> ids(list, 0).size() == results);
        return search;
    }

    @Test
    public void aPriceRangeWithTheLowAboveTheHighIsRefused() {
        // The ranking opens with a title and activityType 1 and no keyword; its unfiltered list
        // holds 10 goods.
        GoodSearchAct ranking = Robolectric.buildActivity(GoodSearchAct.class, intent(GoodSearchAct.class)
                .putExtra("titleName", "人气排行").putExtra("activityType", 1)).setup().get();
        XRecyclerView list = ranking.findViewById(R.id.recycleView);
        waitFor(() -> ids(list, 0).size() == 10);
        // Kept so the test can show later that refused ranges leave the list as it was.
        List<Integer> all = ids(list, 0);
        DrawerLayout drawer = ranking.findViewById(R.id.drawerLayout);
        ranking.findViewById(R.id.filtrateLayout).performClick();
        // The drawer has to finish opening, or the later isDrawerOpen check would not tell whether
        // the refusal closed it.
        slide(drawer);
        EditText low = ranking.findViewById(R.id.et_lowest);
        EditText high = ranking.findViewById(R.id.et_hightest);

        low.setText("9000");
        high.setText("5000");
        // 9000 above 5000 is refused with the toast, and no request is made.
        ranking.findViewById(R.id.tv_sure).performClick();
        assertEquals("最高价应大于最低价", ShadowToast.getTextOfLatestToast());
        // an empty high counts as 0, so a low alone is refused as well
        high.setText("");
        // Reset so the next assertion sees a new toast and not the one left from the first tap.
        ShadowToast.reset();
        ranking.findViewById(R.id.tv_sure).performClick();
        assertEquals("最高价应大于最低价", ShadowToast.getTextOfLatestToast());
        // Time runs so that a close or reload, if either happened, would show: the drawer stays
        // open and the ids are still all.
        pause(300);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals(all, ids(list, 0));

        low.setText("5000");
        high.setText("9000");
        // 5000 to 9000 is a valid range; seven goods come back in the order given.
        ranking.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> ids(list, 0).size() == 7);
        assertEquals(Arrays.asList(2003, 1003, 1006, 1004, 1009, 4001, 1007), ids(list, 0));
    }

    @Test
    public void sortingByTimeOrPriceGoesUpThenDown() {
        // The keyword gives five goods, enough to tell each sort order apart.
        GoodSearchAct search = search("单肩包", 5);
        XRecyclerView list = search.findViewById(R.id.recycleView);
        search.findViewById(R.id.timeLayout).performClick();
        waitFor(() -> ids(list, 0).equals(Arrays.asList(1010, 1002, 1012, 1005, 1006)));
        // A second tap on the same header reverses the order: time goes 1010…1006, then 1006…1010.
        search.findViewById(R.id.timeLayout).performClick();
        waitFor(() -> ids(list, 0).equals(Arrays.asList(1006, 1005, 1012, 1002, 1010)));
        // The price order differs from both time orders, so this tap sorts by a new key and does
        // not just flip the current list.
        search.findViewById(R.id.priceLayout).performClick();
        waitFor(() -> ids(list, 0).equals(Arrays.asList(1010, 1006, 1005, 1012, 1002)));
        search.findViewById(R.id.priceLayout).performClick();
        waitFor(() -> ids(list, 0).equals(Arrays.asList(1002, 1012, 1005, 1006, 1010)));
    }

    @Test
    public void searchHistoryKeepsTheLatestFortyKeywordsOnceEach() {
        // k1 finds nothing. With k2 to k41 from the loop, 41 keywords have been searched, one more
        // than the 40 the history keeps.
        GoodSearchAct search = search("k1", 0);
        EditText field = search.findViewById(R.id.edtSearch);
        for (int i = 2; i <= 41; i++) {
            field.setText("k" + i);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Searching k10 again moves it to the front and does not add a second k10. The history is
        // then k10, k41…k11, k9…k2: 40 tags, with k1 dropped as the oldest.
        field.setText("k10");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<TextView> tags = views(search.findViewById(R.id.searchFlowTag), TextView.class);
        assertEquals(40, tags.size());
        assertEquals("k10", tags.get(0).getText().toString());
        assertEquals("k41", tags.get(1).getText().toString());
        assertEquals("k2", tags.get(39).getText().toString());
    }

    @Test
    public void theLastShortPageEndsPaging() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XRecyclerView list = list(main, 0);
        // Waits for more than 10 rows, so the first page has arrived before the swipe asks for the
        // next one.
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        swipeUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        // Position 15 is the last of the 16 rows; scrolling there lays out the end of the list,
        // where the no-more text is looked for.
        list.scrollToPosition(15);
        idle(0);
        text(list, "没有更多商品了");
        // A further swipe after the end is reached must not change the count.
        swipeUp(list);
        pause(500);
        idle(0);
        assertEquals(16, list.getAdapter().getItemCount());
        text(list, "没有更多商品了");
    }

    @Test
    public void aSoldOutGoodCannotBeAddedToTheCartOrBought() {
        // Logged in, so the taps below reach the stock check.
        login();
        GoodDetailsActivity soldOut = details(1004);
        soldOut.findViewById(R.id.tv_add_to_cart).performClick();
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        soldOut.findViewById(R.id.tv_pay).performClick();
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        // The sold-out good starts no activity from either button.
        assertNull(shadowOf(soldOut).getNextStartedActivity());

        // stock is shelf minus frozen: one of the two of 1003 is frozen, the other can be bought
        GoodDetailsActivity lastOne = details(1003);
        lastOne.findViewById(R.id.tv_pay).performClick();
        Intent order = shadowOf(lastOne).getNextStartedActivity();
        assertEquals(ConfirmOrderAct.class.getName(), order.getComponent().getClassName());
        // Buying closes the detail screen that started the order; the sold-out screen stays open.
        assertTrue(lastOne.isFinishing());
        assertFalse(soldOut.isFinishing());
    }

    @Test
    public void aSpecWithoutAValueIsLeftOutAndTheDescriptionKeepsItsHashAndPercentSigns() {
        // The originals are saved first so the finally block can restore them even if an assertion
        // fails.
        Model.Goods bag = server.store.data.goods.get(1);
        String spec = bag.propertyValue, content = bag.content;
        synchronized (server.store) {
            // The empty entry between ";;" and the valueless 材质 should give no row. Expected: 品类
            // first, then 颜色 and 尺寸, then 成色, with 材质 missing.
            bag.propertyValue = "颜色:酒红;;材质:;尺寸:22cm";
            bag.content = "<p style=\"color:#8b0000\">100%羊皮</p>";
        }
        try {
            RecyclerView sections = details(bag.id).findViewById(R.id.recyclerView);
            idle(0);
            // The first section holds the spec rows as GoodDetailListBean items.
            ListView specs = sections.getChildAt(0).findViewById(R.id.listView);
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < specs.getCount(); i++) {
                GoodDetailListBean row = (GoodDetailListBean) specs.getItemAtPosition(i);
                rows.append(' ').append(row.titleName).append(row.name);
            }
            // The joined rows are passed as the failure message, so a mismatch shows what was
            // listed.
            assertTrue(rows.toString(), rows.toString().contains(" 品类:单肩包 颜色:酒红 尺寸:22cm 成色:"));
            // the description row, as the list binds it when it scrolls there
            RecyclerView.Adapter rowsAdapter = sections.getAdapter();
            // The description row is created and bound by hand because row 1 may not be laid out
            // on screen yet.
            RecyclerView.ViewHolder holder = rowsAdapter.createViewHolder(sections, rowsAdapter.getItemViewType(1));
            rowsAdapter.bindViewHolder(holder, 1);
            WebView description = views(holder.itemView, WebView.class).get(0);
            // The data passed to the WebView is the raw content inside a full-width div, with #
            // and % unescaped.
            assertEquals("<div style=\"width:100%\">" + bag.content + "</div>",
                    shadowOf(description).getLastLoadDataWithBaseURL().data);
        } finally {
            synchronized (server.store) {
                bag.propertyValue = spec;
                bag.content = content;
            }
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void categoryTabsTakeTheColoursAndTextSizeOfTheirLayoutOrTheDefaults() {
        // Under xhdpi a density of 2 turns 15sp into 30 px. The selected first tab takes
        // tabSelectColor (red) and the other tab takes tabNormalColor (blue).
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tabNormalColor, "#0000ff")
                .addAttribute(R.attr.tabSelectColor, "#ff0000").addAttribute(R.attr.tabTextSize, "15sp").build();
        MyMagicIndicator set = new MyMagicIndicator(RuntimeEnvironment.getApplication(), attrs);
        // Built without attributes, the indicator falls back to its defaults; 13sp at density 2 is
        // 26 px.
        MyMagicIndicator built = new MyMagicIndicator(RuntimeEnvironment.getApplication());
        for (MyMagicIndicator tabs : new MyMagicIndicator[]{set, built}) {
            tabs.setTitles(new String[]{"主页", "包袋"});
        }
        List<TextView> titles = views(set, TextView.class);
        assertEquals(Color.RED, titles.get(0).getCurrentTextColor());
        assertEquals(Color.BLUE, titles.get(1).getCurrentTextColor());
        assertEquals(30, titles.get(0).getTextSize(), 0.01);
        // built in code: black when selected, grey otherwise, 13sp
        titles = views(built, TextView.class);
        assertEquals(Color.BLACK, titles.get(0).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), titles.get(1).getCurrentTextColor());
        assertEquals(26, titles.get(1).getTextSize(), 0.01);
    }

    @Test
    public void theHomeTabTakesTapsAndLosesItsViewsBeforeTheCategoriesArrive() {
        // a fresh start, with the stand-in's answers held back
        MainFragment.stateList.clear();
        MainActivity main;
        FragmentManager screens;
        Fragment home;
        // The start, the three taps and the detach all run while the test holds server.store's
        // monitor; the reattach only comes after it is released.
        synchronized (server.store) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.rb_mine).performClick();
            main.findViewById(R.id.rb_home).performClick();
            // a second tap on 主页 asks the list back to its top
            main.findViewById(R.id.rb_home).performClick();
            // the pager drops the tab's views, as it does with a page it no longer keeps
            screens = main.getSupportFragmentManager();
            home = screens.getFragments().get(0);
            // commitNow detaches at once, so the tab's views are gone before the pause rather than
            // on a later frame.
            screens.beginTransaction().detach(home).commitNow();
        }
        pause(500);
        screens.beginTransaction().attach(home).commitNow();
        View tabs = home.getView().findViewById(R.id.magicIndicator);
        // After reattach, the new view must still get the five category titles.
        waitFor(() -> views(tabs, TextView.class).size() == 5);
    }

    @Test
    public void pagesTheTabsPagerDroppedLoadAgainWhenShown() {
        // with no banners on the stand-in, the home list asks for them each time it shows
        List<Model.Banner> banners;
        // A copy is kept so the finally block can put the banners back.
        synchronized (server.store) {
            banners = new ArrayList<>(server.store.data.banners);
            server.store.data.banners.clear();
        }
        try {
            MainActivity main = startMain();
            View mainTab = main.getSupportFragmentManager().getFragments().get(0).getView();
            // kept one page on each side, the pager drops the pages further away and shows them again later
            ViewPager pages = mainTab.findViewById(R.id.viewPager);
            pages.setOffscreenPageLimit(1);
            text(mainTab.findViewById(R.id.magicIndicator), "珠宝首饰").performClick();
            slide(pages);
            // Waits for the GoodsFragment whose classId is 13, the 珠宝首饰 tab, to exist and list
            // three goods.
            XRecyclerView jewellery = list(main, 13);
            waitFor(() -> ids(jewellery, 0).size() == 3);
            text(mainTab.findViewById(R.id.magicIndicator), "主页").performClick();
            XRecyclerView home = list(main, 0);
            // Back on 主页, the home list must load its ten goods again.
            waitFor(() -> ((HomePageAdapter) adapter(home)).getGoodsSize() == 10);
        } finally {
            synchronized (server.store) {
                server.store.data.banners.addAll(banners);
            }
        }
    }

    @Test
    public void aNewMainScreenTakesTheHomeListBackToTheTopNotAPageOfTheLastOne() {
        // The first screen is left on 珠宝首饰 so that the second one could pick up its page.
        MainActivity last = startMain();
        text(last.findViewById(R.id.magicIndicator), "珠宝首饰").performClick();
        MainActivity main = startMain();
        XRecyclerView list = list(main, 0);
        // The second screen's home list is scrolled and sent back to the top; it must land on its
        // own first row.
        backToTheTop(main, list);
    }

    static GoodDetailsActivity details(int goodsId) {
        // The goodsId extra selects the good. Four adapter items means every section of the detail
        // screen has loaded.
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class,
                intent(GoodDetailsActivity.class).putExtra("goodsId", goodsId)).setup().get();
        RecyclerView sections = details.findViewById(R.id.recyclerView);
        waitFor(() -> sections.getAdapter().getItemCount() == 4);
        return details;
    }
}
