package cn.galrolio.eluxe.client.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.GoodItemAdapter;
import cn.galrolio.eluxe.client.adapter.home.HomePageAdapter;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.fragment.GoodsFragment;
import cn.galrolio.eluxe.client.ui.fragment.HomeFragment;
import cn.tornerio.libs.ui.refresh.XRecyclerView;

/**
 * What the browsing tests share: the app's start, its lists and the user's taps and swipes.
 */
abstract class BrowseTest extends AppTest {

    /** MainActivity as the launcher opens it, once the home feed has its first page. */
    MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageAdapter home = (HomePageAdapter) adapter(list(main, 0));
        waitFor(() -> home.getGoodsSize() > 0);
        return main;
    }

    /** The list of the home page (classId 0) or of a category tab of MainFragment. */
    static XRecyclerView list(MainActivity main, int classId) {
        XRecyclerView[] list = new XRecyclerView[1];
        waitFor(() -> (list[0] = find(main, classId)) != null);
        return list[0];
    }

    private static XRecyclerView find(MainActivity main, int classId) {
        Fragment mainFragment = main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
            if (classId == 0 ? f instanceof HomeFragment
                    : f instanceof GoodsFragment && ((GoodsFragment) f).classId == classId) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    static Object adapter(XRecyclerView list) {
        return ((XRecyclerView.AutoLoadAdapter) list.getAdapter()).dataAdapter;
    }

    /** Goods ids a goods list shows, skipping the rows before the goods. */
    static List<Integer> ids(XRecyclerView list, int skip) {
        GoodItemAdapter adapter = (GoodItemAdapter) adapter(list);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount() - skip; i++) {
            ids.add(adapter.getGoodsId(i));
        }
        return ids;
    }

    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass with the main looper running, as a user waits. */
    static void pause(int millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the frames of a drawer's or pager's slide: Robolectric draws no frames, and they move in computeScroll. */
    static void slide(View view) {
        for (int i = 0; i < 40; i++) {
            idle(16);
            view.computeScroll();
        }
        idle(0);
    }

    /** Every view of the type under root, in drawing order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static TextView text(View root, String text) {
        for (TextView v : views(root, TextView.class)) {
            if (text.equals(v.getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no text " + text);
    }

    static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All texts under root joined, e.g. the parts of a PriceView. */
    static String texts(View root) {
        StringBuilder b = new StringBuilder();
        for (TextView v : views(root, TextView.class)) {
            b.append(v.getText());
        }
        return b.toString();
    }

    /** Scrolls a list to its end and drags it up, as a user asks for the next page. */
    static void swipeUp(XRecyclerView list) {
        // the pull-to-refresh header settles 0.6 s after a load; until then no page is asked for
        pause(800);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(0);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 150, 0));
    }

    /** Pulls a list down from its top until its header lets go for a refresh (the header follows a fifth of the finger). */
    static void pullDown(XRecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 150; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1510, MotionEvent.ACTION_UP, x, 760, 0));
    }

    /** Waits until a list's pull-to-refresh header is back at rest (it settles 0.6 s after a load, then folds up). */
    static void settle(XRecyclerView list) {
        waitFor(() -> {
            idle(16);
            return "下拉可以刷新".equals(textOf(list, R.id.tv_refresh_text));
        });
    }

    /** A tap at x (0..1 of the width) of the view. */
    static void tapAt(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() * x, 1, 0));
    }

    /** Scrolled down, the home button turns into TOP; a tap takes the list back to its first row. */
    static void backToTheTop(MainActivity main, XRecyclerView list) {
        list.scrollBy(0, 1500);
        idle(0);
        assertEquals("TOP", textOf(main, R.id.rb_home));
        main.findViewById(R.id.rb_home).performClick();
        idle(3000);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals("主页", textOf(main, R.id.rb_home));
    }
}
