/*
 * Robolectric tests of the launch path and the main tabs, run against the local server that
 * AppTest starts. launch builds LoadingActivity from the real launcher intent and waits for the
 * intent it starts; because Robolectric only records started intents, the tests build that screen
 * themselves. shows walks the view tree for visible text, so assertions can wait on data loaded
 * from the server. Within one test, later launches see the state earlier steps stored, while
 * AppTest resets static caches between tests.
 */
package cn.galrolio.eluxe.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import cn.galrolio.eluxe.client.adapter.home.HomePageAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.user.GuidePageAct;
import cn.galrolio.eluxe.client.ui.activity.user.LoadingActivity;
import cn.galrolio.eluxe.client.ui.activity.user.LoginActivity;
import cn.galrolio.eluxe.client.ui.fragment.BusinessFragment;
import cn.galrolio.eluxe.client.ui.fragment.HomeFragment;
import cn.galrolio.eluxe.client.ui.fragment.MainFragment;
import cn.galrolio.eluxe.client.ui.fragment.MineFragment;
import cn.galrolio.eluxe.client.ui.fragment.ShoppingCarFragment;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;
import cn.galrolio.eluxe.server.Model;
import cn.tornerio.libs.ui.refresh.XRecyclerView;

/**
 * Starts the app as its launcher does: LoadingActivity, the guide pages on a first start, then the main screen,
 * whose screenshot goes to target/main-screen.png ({@code mvn -B test -Dtest=StartAppTest}).
 */
public class StartAppTest extends AppTest {

    /** Launches the app from its launcher intent and returns the screen LoadingActivity opens. */
    private static Intent launch() {
        // Uses the package's launcher intent, so the test follows whatever activity the manifest
        // marks as the entry point.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShadowActivity loading = shadowOf(Robolectric.buildActivity(LoadingActivity.class, intent).setup().get());
        // The next screen may depend on asynchronous work, so the main looper runs until an intent
        // is recorded. peek leaves the intent in place, and get then returns it and removes it
        // from the record.
        waitFor(() -> loading.peekNextStartedActivity() != null);
        return loading.getNextStartedActivity();
    }

    /** Whether a shown TextView under root reads text. */
    static boolean shows(View root, String text) {
        // An invisible or gone view hides its whole subtree, so the search stops there. Children
        // of a visible parent are still checked for their own visibility.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Matches the whole text exactly, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFirstStartShowsTheGuidePagesThenTheHomeTabWithTheStandInsCategories() throws IOException {
        Intent guide = launch();
        assertEquals(GuidePageAct.class.getName(), guide.getComponent().getClassName());
        GuidePageAct guidePage = Robolectric.buildActivity(GuidePageAct.class, guide).setup().get();
        View start = guidePage.findViewById(R.id.tvStart);
        // The start button is hidden on the first guide page and appears once page 1 is selected.
        assertFalse(start.isShown());
        ((ViewPager) guidePage.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(start.isShown());
        start.performClick();
        // The click only records the MainActivity intent, which is kept here to build the main
        // screen below.
        Intent next = shadowOf(guidePage).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the guide pages show once per version
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A first start has no stored user.
        assertFalse(SinterApplication.isUserLogined());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertEquals(0, main.viewPager.getCurrentItem());
        // The tag follows FragmentPagerAdapter's naming, "android:switcher:" plus the pager id and
        // the position, which finds the first tab's page without going through the adapter.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        assertTrue(home instanceof MainFragment);
        View tabs = home.getView().findViewById(R.id.magicIndicator);
        // Waits for one category label from the server, then checks that the other four are
        // already shown. The 5 pages below match these five labels.
        waitFor(() -> shows(tabs, "服饰鞋履"));
        for (String category : new String[]{"主页", "包袋", "腕表", "珠宝首饰"}) {
            assertTrue(category, shows(tabs, category));
        }
        assertEquals(5, ((ViewPager) home.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
        HomeFragment homePage = (HomeFragment) home.getChildFragmentManager().getFragments().get(0);
        RecyclerView goods = homePage.getView().findViewById(R.id.recyclerView);
        // XRecyclerView wraps the real adapter. Waiting for a positive goods count in the inner
        // HomePageAdapter ensures the home data has arrived before the screenshot is taken.
        waitFor(() -> ((HomePageAdapter) ((XRecyclerView.AutoLoadAdapter) goods.getAdapter()).dataAdapter).getGoodsSize() > 0);

        View decor = main.getWindow().getDecorView();
        // Sized from the laid-out decor view. Under w360dp-h640dp-xhdpi, at 2 px per dp, the width
        // is 720 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The build.dir property chooses the output folder; without it, the file goes to target
        // under the working directory.
        File file = new File(System.getProperty("build.dir", "target"), "main-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aStoredUserStartsLoggedInUntilItExpiresThenIsLoggedInAgain() {
        // login registers a session issued by the server for this device and keeps the returned
        // user for the checks below.
        UserBean user = login();
        ((SinterApplication) RuntimeEnvironment.getApplication()).removeLoginInfo();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // The launch must end on the main screen with the same token that login set.
        assertEquals(user.token, SinterApplication.getUserToken());

        // expired (expTime is in seconds): the stand-in knows this device and issues a new session
        ((SinterApplication) RuntimeEnvironment.getApplication()).removeLoginInfo();
        // Setting expTime to the current second makes the stored user count as expired at launch.
        user.expTime = System.currentTimeMillis() / 1000;
        SinterPreferencesUtils.setUserInfo(user);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // The renewed session keeps the member id but carries a new token, and the stored token
        // must match the one in memory.
        assertEquals(user.userId, SinterApplication.getMemberId());
        assertNotEquals(user.token, SinterApplication.getUserToken());
        assertEquals(SinterApplication.getUserToken(), SinterPreferencesUtils.getToken());
    }

    @Test
    public void anExpiredUserTheStandInDoesNotKnowStartsLoggedOut() {
        // Member id 1 with token "ended" and expTime 1, far in the past, is not a session the
        // server issued this device, so renewal fails and the stored user is removed.
        UserBean stale = new UserBean();
        stale.userId = 1;
        stale.token = "ended";
        stale.expTime = 1;
        SinterPreferencesUtils.setUserInfo(stale);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(SinterApplication.isUserLogined());
        assertNull(SinterPreferencesUtils.getUserInfo());
    }

    private static Fragment page(MainActivity main, int position) {
        // Same tag scheme as in the first test, applied to any page position.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** Presses a tab and returns the page the pager shows. */
    private static Fragment press(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // A condition that is already true skips the loop, so this call just runs the main looper
        // once to let the tab switch and its fragment work settle.
        waitFor(() -> true);
        Fragment shown = page(main, main.viewPager.getCurrentItem());
        // getUserVisibleHint confirms the pager marked the shown page as the visible one.
        assertTrue(shown.getUserVisibleHint());
        return shown;
    }

    @Test
    public void eachTabOpensItsPageAndTheCartAsksALoggedOutUserToLogIn() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // the location permission request stays unanswered (an answer sends the spread-info report)
        shadow.getNextStartedActivity();
        assertTrue(page(main, 0) instanceof MainFragment);

        assertTrue(press(main, R.id.rb_operationd) instanceof BusinessFragment);
        // Checks the business page's own view for its entry text.
        assertTrue(shows(page(main, 1).getView(), "我要寄卖"));
        Fragment mine = press(main, R.id.rb_mine);
        assertTrue(mine instanceof MineFragment);
        assertTrue(shows(mine.getView(), "请登录"));

        // logged out, the cart tab opens the login screen and the mine tab stays
        assertNull(shadow.getNextStartedActivity());
        // While logged out, pressing the cart leaves the pager on the mine page with its button
        // still checked, and LoginActivity is recorded as the next started screen.
        assertTrue(press(main, R.id.rb_car) instanceof MineFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        assertTrue(press(main, R.id.rb_home) instanceof MainFragment);

        // logged in, the cart tab shows the member's cart from the stand-in
        UserBean user = login();
        // Sku 1001 refers to a seeded product, so the cart page can show its name once the line is
        // in the member's cart.
        Model.CartLine line = new Model.CartLine();
        line.skuId = 1001;
        line.quantity = 1;
        List<Model.CartLine> cart = null;
        // Finds the member by the id that login returned, editing the server's in-memory data
        // directly. If no member matches, cart stays null.
        for (Model.Member m : server.store.data.members) {
            if (m.id == user.userId) {
                cart = m.cart;
            }
        }
        // Inserted at index 0 so the line comes first in the cart.
        cart.add(0, line);
        try {
            Fragment cartPage = press(main, R.id.rb_car);
            assertTrue(cartPage instanceof ShoppingCarFragment);
            // While logged in, the cart press starts no other screen.
            assertNull(shadow.getNextStartedActivity());
            waitFor(() -> shows(cartPage.getView(), "奥瑞尔 经典托特包 中号 黑色"));
        } finally {
            // Removes the line even if an assertion fails, so the server data, which later tests
            // share, returns to its seeded state.
            cart.remove(line);
        }
    }
}
