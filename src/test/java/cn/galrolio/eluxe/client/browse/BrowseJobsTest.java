/*
 * Each test starts MainActivity logged out and follows one browsing path by clicking real views,
 * building each next screen from the intent the previous one recorded, and checks titles, goods
 * ids in list order and intent extras against the server's seeded data. Lists load asynchronously,
 * so assertions wait for expected item counts before reading them. Two tests change server state:
 * one blanks a banner's remark and puts it back, the other makes the server unreachable and
 * restores it in a finally block. fetch reads a page served by the test server over HTTP, so the
 * URL a WebView loaded can also be checked for content.
 */
package cn.galrolio.eluxe.client.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.column.ColumnVideoAdapter;
import cn.galrolio.eluxe.client.adapter.column.PopularActivityAdapter;
import cn.galrolio.eluxe.client.adapter.goods.BrandAdapter;
import cn.galrolio.eluxe.client.adapter.goods.GoodDetailListAdapter;
import cn.galrolio.eluxe.client.adapter.home.HomePageAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnArticleResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodDetailListBean;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.column.ColumnActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.BrandActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.CuringServiceAct;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodSearchAct;
import cn.galrolio.eluxe.client.ui.activity.goods.PopularActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.SelectBrandAct;
import cn.galrolio.eluxe.client.ui.activity.goods.SpecialActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.TodayNewGoodsAct;
import cn.galrolio.eluxe.client.ui.customView.SideBar;
import cn.galrolio.eluxe.client.ui.dialog.InsertPageDialog;
import cn.galrolio.eluxe.server.Model;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.libs.utils.PreferencesUtils;
import cn.tornerio.sinter.base.ui.activity.WebViewActivity;
import cn.tornerio.sinter.base.ui.imagepager.ImagePagerActivity;

/**
 * The browsing jobs of issue 8, each from the app's start, logged out.
 */
public class BrowseJobsTest extends BrowseTest {

    @Test
    public void homeFeedShowsBannersAndRecommendedGoodsInTwoColumns() {
        MainActivity main = startMain();
        XRecyclerView list = list(main, 0);
        HomePageAdapter home = (HomePageAdapter) adapter(list);
        // The home adapter holds five banners and ten recommended goods.
        assertEquals(5, home.getBannerSize());
        assertEquals(10, home.getGoodsSize());

        // the third banner points inside the app, at the watches' special page
        ViewPager banners = views(main.findViewById(R.id.homeBanner), ViewPager.class).get(0);
        // Index 2 is the third banner; setting it without animation means the page is in place at
        // once.
        banners.setCurrentItem(2, false);
        idle(0);
        for (ImageView page : views(banners, ImageView.class)) {
            // The pager also lays out neighbouring pages, so only the image whose left edge equals
            // the pager's scroll offset is the one on screen.
            if (page.getLeft() == banners.getScrollX()) {
                page.performClick();
            }
        }
        idle(0);
        SpecialActivity special = next(main, SpecialActivity.class);
        // The special page is opened with id 3.
        assertEquals(3, special.id);
        assertEquals("腕表专场", textOf(special, R.id.title_name));

        // Scrolls far enough for the goods rows to be laid out.
        list.scrollToPosition(3);
        idle(0);
        View first = (View) text(list, "奥瑞尔 经典托特包 中号 黑色").getParent();
        View second = (View) text(list, "贝拉罗 链条单肩包 小号 酒红").getParent();
        // Same top and no overlap from left to right means the two goods sit side by side, in two
        // columns.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getRight() <= second.getLeft());
        first.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The first good opens its details with its id 1001.
        assertEquals(1001, detail.getIntExtra("goodsId", 0));

        backToTheTop(main, list);
    }

    @Test
    public void aCategoryTabListsItsGoodsPageByPage() {
        MainActivity main = startMain();
        text(main.findViewById(R.id.magicIndicator), "包袋").performClick();
        XRecyclerView list = list(main, 11);
        // The first page holds ten goods; swiping up loads a second page of two, for twelve in
        // all.
        waitFor(() -> ids(list, 0).size() == 10);
        swipeUp(list);
        waitFor(() -> ids(list, 0).size() == 12);
        assertEquals(Arrays.asList(1008, 1007, 1006, 1005, 1012, 1002, 1009, 1001, 1010, 1003, 1011, 1004), ids(list, 0));
    }

    @Test
    public void searchKeepsTheKeywordAsHistoryAndFiltersByCategoryBrandAndPrice() {
        MainActivity main = startMain();
        main.findViewById(R.id.LL_search).performClick();
        GoodSearchAct search = next(main, GoodSearchAct.class);
        XRecyclerView list = search.findViewById(R.id.recycleView);
        EditText keyword = search.findViewById(R.id.edtSearch);
        keyword.setText("单肩包");
        // The IME search action runs the search just as the keyboard's search key does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ids(list, 0).size() == 5);
        // Once results arrive the search panel is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.searchFrame).getVisibility());

        // the keyword is now a history tag: tapping it searches again, the clear button empties the history
        search.findViewById(R.id.LL_search).performClick();
        View tags = search.findViewById(R.id.searchFlowTag);
        text(tags, "单肩包").performClick();
        assertEquals("单肩包", textOf(search, R.id.tvSearch));
        search.findViewById(R.id.LL_search).performClick();
        search.findViewById(R.id.ivClearRecord).performClick();
        assertTrue(views(tags, TextView.class).isEmpty());
        // Clearing the history leaves the current results at five.
        waitFor(() -> ids(list, 0).size() == 5);

        search.findViewById(R.id.filtrateLayout).performClick();
        slide(search.findViewById(R.id.drawerLayout));
        GridView classes = search.findViewById(R.id.gv_class);
        GridView brands = search.findViewById(R.id.gv_brands);
        // Nine brand cells, the last of which is the more-brands entry.
        waitFor(() -> brands.getCount() == 9);
        assertEquals(4, classes.getCount());
        // the view of the more-brands entry, reused for a brand, shows the brand
        View reused = brands.getAdapter().getView(0, brands.getAdapter().getView(8, null, brands), brands);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tvName).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.tvMore).getVisibility());
        classes.performItemClick(null, 0, 0);
        ClasslyBean bags = (ClasslyBean) classes.getItemAtPosition(0);
        assertTrue(bags.select);
        // The ninth cell's more button opens the brand picker.
        brands.getChildAt(8).findViewById(R.id.tvMore).performClick();
        Intent pick = shadowOf(search).getNextStartedActivity();
        SelectBrandAct picker = Robolectric.buildActivity(SelectBrandAct.class, pick).setup().get();
        slide(picker.findViewById(R.id.drawerLayout));
        ListView rows = picker.findViewById(R.id.listView);
        waitFor(() -> rows.getCount() == 23);
        SideBar bar = picker.findViewById(R.id.sidebar);
        // Treats the side bar as 27 equal slots and touches the middle of the slot at index 12;
        // with a height of 540 px the touch lands at 250 px, which is 12.5 slots down.
        float m = bar.getHeight() * 12.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, m, 0));
        idle(0);
        // Touching that letter scrolls the brand list so item 12 is the first visible.
        assertEquals(12, rows.getFirstVisiblePosition());
        rows.performItemClick(null, 1, 1);
        slide(picker.findViewById(R.id.drawerLayout));
        assertTrue(picker.isFinishing());
        // The picker returns result code 1, which is handed back to the search screen by hand.
        assertEquals(1, shadowOf(picker).getResultCode());
        shadowOf(search).receiveResult(pick, 1, shadowOf(picker).getResultIntent());
        assertEquals("Bellaro", textOf(search, R.id.tv_select_brand));

        ((EditText) search.findViewById(R.id.et_lowest)).setText("5000");
        ((EditText) search.findViewById(R.id.et_hightest)).setText("10000");
        search.findViewById(R.id.tv_sure).performClick();
        // Category, brand and the 5000–10000 price range together leave only good 1006.
        waitFor(() -> ids(list, 0).equals(Arrays.asList(1006)));

        // a price range refused on confirm (a lowest price needs a highest) is not sent by the next sort
        ((EditText) search.findViewById(R.id.et_lowest)).setText("20000");
        ((EditText) search.findViewById(R.id.et_hightest)).setText("");
        search.findViewById(R.id.tv_sure).performClick();
        // A lowest price with no highest price is refused on confirm with a toast.
        assertEquals("最高价应大于最低价", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.priceLayout).performClick();
        // Gives any request the sort click starts time to answer, so an unchanged list shows the
        // refused range was not sent.
        pause(1000);
        assertEquals(Arrays.asList(1006), ids(list, 0));

        // Reset clears the category, brand and price fields; confirming then shows the five
        // keyword results again.
        search.findViewById(R.id.tv_reset).performClick();
        assertFalse(bags.select);
        assertEquals("", textOf(search, R.id.tv_select_brand));
        assertEquals("", textOf(search, R.id.et_lowest));
        search.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> ids(list, 0).size() == 5);
    }

    @Test
    public void rankingListsTheBestSellersAndTodayNewListsTheLatestArrivals() {
        MainActivity main = startMain();
        main.findViewById(R.id.iv_hot_sell).performClick();
        GoodSearchAct ranking = next(main, GoodSearchAct.class);
        assertEquals("人气排行", textOf(ranking, R.id.title_name));
        XRecyclerView list = ranking.findViewById(R.id.recycleView);
        waitFor(() -> ids(list, 0).size() == 10);
        // Best sellers come in this exact order.
        assertEquals(Arrays.asList(4003, 3001, 1001, 2003, 1002, 1005, 3003, 2001, 4004, 1012), ids(list, 0));

        main.findViewById(R.id.iv_week_new).performClick();
        TodayNewGoodsAct today = next(main, TodayNewGoodsAct.class);
        XRecyclerView news = today.findViewById(R.id.recyclerView);
        waitFor(() -> news.getAdapter().getItemCount() > 2);
        // ids from position 2 onward list the latest arrivals first.
        assertEquals(Arrays.asList(1008, 1007, 1006), ids(news, 2));
        idle(0);
        text(news, "2019-09-14 上新 3 件");
    }

    @Test
    public void brandsAreListedByCategoryPageByPageAndOneOpensItsGoods() {
        MainActivity main = startMain();
        main.findViewById(R.id.LL_brand).performClick();
        BrandActivity brands = next(main, BrandActivity.class);
        XRecyclerView grid = brands.findViewById(R.id.recyclerView);
        BrandAdapter adapter = (BrandAdapter) adapter(grid);
        // Twenty brands on the first page; swiping up loads three more.
        waitFor(() -> adapter.getItemCount() == 20);
        swipeUp(grid);
        waitFor(() -> adapter.getItemCount() == 23);

        text(brands.findViewById(R.id.magicIndicator), "腕表").performClick();
        // The watches tab lists five brands.
        waitFor(() -> adapter.getItemCount() == 5);
        idle(0);
        text(grid, "Castien").performClick();
        GoodSearchAct goods = next(brands, GoodSearchAct.class);
        XRecyclerView list = goods.findViewById(R.id.recycleView);
        waitFor(() -> ids(list, 0).size() == 2);
        // The brand's goods screen shows only its two goods, newest id first.
        assertEquals(Arrays.asList(2003, 2001), ids(list, 0));

        // reset and confirm in the drawer keep the brand the screen was opened with
        goods.findViewById(R.id.filtrateLayout).performClick();
        slide(goods.findViewById(R.id.drawerLayout));
        goods.findViewById(R.id.tv_reset).performClick();
        goods.findViewById(R.id.tv_sure).performClick();
        pause(1000);
        assertEquals(Arrays.asList(2003, 2001), ids(list, 0));
    }

    @Test
    public void aPromotionOpensItsSpecialGoods() {
        // The third banner's record; blanking its remark lets the test see the remark view hidden,
        // and the value is put back further down.
        Model.Banner watches = server.store.data.banners.get(2);
        String remark = watches.remark;
        watches.remark = "";
        MainActivity main = startMain();
        main.findViewById(R.id.tv_more).performClick();
        PopularActivity popular = next(main, PopularActivity.class);
        XRecyclerView rows = popular.findViewById(R.id.recyclerView);
        PopularActivityAdapter promotions = (PopularActivityAdapter) adapter(rows);
        waitFor(() -> promotions.getItemCount() == 2);
        idle(0);
        View row = (View) text(rows, "腕表专场").getParent();
        assertEquals(View.GONE, row.findViewById(R.id.tv_remark).getVisibility());
        // the remark is back: a refresh shows it
        watches.remark = remark;
        // Reloads from the server, which now serves the remark again.
        popular.onRefreshListener();
        // Waits for the remark to reach the first item, not only for the count, since the count is
        // already two.
        waitFor(() -> promotions.getItemCount() == 2 && remark.equals(promotions.getItems().get(0).remark));
        idle(0);
        row = (View) text(rows, "腕表专场").getParent();
        assertEquals(remark, textOf(row, R.id.tv_remark));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_remark).getVisibility());
        row.findViewById(R.id.imageView).performClick();
        SpecialActivity special = next(popular, SpecialActivity.class);
        assertEquals("腕表专场", textOf(special, R.id.title_name));
        XRecyclerView goods = special.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() > 2);
        idle(0);
        text(goods, "卡斯廷 自动机械腕表 40mm 钢带");
        text(goods, "多尔凡 计时机械腕表 42mm 皮带");
        // Scrolls to the last good so its row is laid out and can be clicked.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        idle(0);
        ((View) text(goods, "卡斯廷 简约石英腕表 36mm").getParent()).performClick();
        // The last good opens details for id 2003.
        assertEquals(2003, shadowOf(special).getNextStartedActivity().getIntExtra("goodsId", 0));

        // the list's spinner stops once it has loaded; pulled down it loads again, and a failed load stops it too
        settle(rows);
        // With the server unreachable, the pull starts a refresh whose load fails; the spinner
        // must still stop.
        server.reachable = false;
        try {
            pullDown(rows);
            assertEquals("正在刷新数据...", textOf(rows, R.id.tv_refresh_text));
            settle(rows);
        } finally {
            server.reachable = true;
        }
        pullDown(rows);
        settle(rows);
        // A pull with the server back reloads the same two promotions.
        assertEquals(2, ((PopularActivityAdapter) adapter(rows)).getItemCount());
    }

    @Test
    public void theColumnListsNewPicksAndArticlesThatOpenAsPages() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.LL_Column).performClick();
        ColumnActivity column = next(main, ColumnActivity.class);
        XRecyclerView list = column.xRecyclerView;
        waitFor(() -> ids(list, 0).size() == 10);
        // The new-picks tab lists its ten goods in this order.
        assertEquals(Arrays.asList(4003, 2003, 3001, 1005, 2001, 4001, 1002, 1001, 2002, 3002), ids(list, 0));
        // the goods tab picked again keeps the grid's one spacing
        text(column.findViewById(R.id.magicIndicator), "新品推荐").performClick();
        waitFor(() -> ids(list, 0).size() == 10);
        // Picking the goods tab again must not add a second spacing decoration.
        assertEquals(1, list.getItemDecorationCount());

        text(column.findViewById(R.id.magicIndicator), "奢品资讯").performClick();
        waitFor(() -> column.adapterArticle.getItemCount() == 3);
        idle(0);
        ((View) text(list, "秋冬包袋流行趋势").getParent()).performClick();
        WebViewActivity page = next(column, WebViewActivity.class);
        String url = shadowOf(views(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
        // An article opens as a WebView page at its show URL with the article id 501.
        assertEquals(server.baseUrl() + "/v1/xkte/ArticleView/show/501", url);
        // The page served at that URL carries the article's title.
        assertTrue(fetch(url).contains("<title>秋冬包袋流行趋势</title>"));

        // a video row that plays inline, given new videos, shows the new one's cover and play button
        ColumnVideoAdapter videos = new ColumnVideoAdapter(column);
        // A bare RecyclerView set as the activity's content, so the video adapter is tested apart
        // from the column screen.
        RecyclerView rows = new RecyclerView(column);
        rows.setLayoutManager(new LinearLayoutManager(column));
        rows.setAdapter(videos);
        column.setContentView(rows);
        // An empty ArticleBean, made as an inner-class instance of a fresh ColumnArticleResult.
        videos.addItems(Arrays.asList(new ColumnArticleResult().new ArticleBean()));
        idle(0);
        // Starts inline play on the first row before new items arrive.
        rows.getChildAt(0).findViewById(R.id.iv_video_play).performClick();
        videos.addItems(Arrays.asList(new ColumnArticleResult().new ArticleBean()));
        idle(0);
        // After new items the row shows the cover and play button again and hides the video view.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_video_play).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.video_view).getVisibility());
    }

    @Test
    public void goodDetailsShowTheGoodAndOpenItsImagesQualityGuideSectionsAndCare() {
        MainActivity main = startMain();
        list(main, 0).scrollToPosition(3);
        idle(0);
        ((View) text(list(main, 0), "奥瑞尔 经典托特包 中号 黑色").getParent()).performClick();
        GoodDetailsActivity details = next(main, GoodDetailsActivity.class);
        RecyclerView sections = details.findViewById(R.id.recyclerView);
        // Details load as four sections, the first being the header.
        waitFor(() -> sections.getAdapter().getItemCount() == 4);
        idle(0);
        View header = sections.getChildAt(0);
        assertEquals("奥瑞尔 经典托特包 中号 黑色", textOf(header, R.id.good_details_name));
        assertTrue(texts(header.findViewById(R.id.good_details_price)).contains("12800"));
        // The market price shows with two decimals and a space on each side.
        assertEquals(" ¥18500.00 ", textOf(header, R.id.good_details_market_price));
        // The header's image strip holds three items.
        assertEquals(3, ((RecyclerView) header.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        GoodDetailListAdapter specs = (GoodDetailListAdapter) ((ListView) header.findViewById(R.id.listView)).getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < specs.getCount(); i++) {
            GoodDetailListBean row = (GoodDetailListBean) specs.getItem(i);
            rows.append(row.titleName).append(row.name).append(' ');
        }
        // Each spec row joins its title and value and is followed by one space; the grade value
        // keeps its leading #.
        assertEquals("品牌:奥瑞尔 品类:手提包 颜色:黑色 材质:牛皮 尺寸:32cm 成色:#S级 ", rows.toString());
        // The spec ListView lays out every row, so none is cut off.
        assertEquals(specs.getCount(), ((ListView) header.findViewById(R.id.listView)).getChildCount());

        TextView grade = header.findViewById(R.id.good_details_old_grade);
        assertEquals("#S级", grade.getText().toString());
        // Tapping the grade opens a popup guide that loads five grades; its close button dismisses
        // it.
        grade.performClick();
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView grades = guide.getContentView().findViewById(R.id.listView);
        waitFor(() -> grades.getCount() == 5);
        guide.getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(guide.isShowing());

        ViewPager images = views(header.findViewById(R.id.good_details_ad), ViewPager.class).get(0);
        views(images, ImageView.class).get(0).performClick();
        Intent pager = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // Tapping the first image opens the image pager with the URLs of both goods images, in
        // order.
        assertEquals(Arrays.asList("/upload/app/goods/1001-1.png", "/upload/app/goods/1001-2.png"),
                Arrays.asList(pager.getStringArrayExtra("image_urls")));

        header.findViewById(R.id.tvCuringService).performClick();
        next(details, CuringServiceAct.class);

        // the 详情 tab scrolls down to the description (as far as the list goes), 商品 back up to the header
        View strip = details.findViewById(R.id.navTabStrip);
        tapAt(strip, 0.5f);
        idle(500);
        assertTrue(header.getTop() < 0);
        // The detail tab scrolls as far down as the list can go.
        assertFalse(sections.canScrollVertically(1));
        WebView description = views(sections.findViewHolderForAdapterPosition(1).itemView, WebView.class).get(0);
        // The description is loaded into its WebView as data, not from a URL.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("经典托特包，牛皮材质"));
        tapAt(strip, 0.1f);
        idle(500);
        // The goods tab brings the header back to the top.
        assertEquals(0, header.getTop());
    }

    @Test
    public void theLaunchPopUpShowsOnceClosesAndOpensItsLink() throws Exception {
        MainActivity main = startMain();
        // The launch pop-up appears after start-up, so the test waits for a dialog first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp instanceof InsertPageDialog);
        popUp.findViewById(R.id.btnClose).performClick();
        assertFalse(popUp.isShowing());

        // within its interval a second start asks for none and shows none
        startMain();
        pause(1000);
        // Within the pop-up's interval a second start shows nothing new, so the latest dialog is
        // still the first one.
        assertEquals(popUp, ShadowDialog.getLatestDialog());

        // once the cache is cleared (as 设置 → 清除缓存 does) it shows again, and its image opens the link
        PreferencesUtils.removeValue("INSERT_PAGE", main);
        main = startMain();
        // A fixed copy for the lambda, since popUp is reassigned below.
        Dialog first = popUp;
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        popUp = ShadowDialog.getLatestDialog();
        // Tapping the image closes the pop-up and opens its link in a WebView page.
        popUp.findViewById(R.id.ivInsertPage).performClick();
        assertFalse(popUp.isShowing());
        WebViewActivity page = next(main, WebViewActivity.class);
        String url = shadowOf(views(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/page/autumn?from=screen&", url);
        assertTrue(fetch(url).contains("秋季焕新"));
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole stream one token, so next() returns the full body;
            // an empty body makes next() throw. The stream is closed by the try block.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
