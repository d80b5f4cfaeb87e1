package cn.galrolio.eluxe.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.utils.UserUtils;
import cn.galrolio.eluxe.server.Session;
import cn.galrolio.eluxe.server.StandInServer;
import cn.tornerio.libs.utils.DeviceUuidFactory;
import cn.tornerio.libs.utils.PreferencesUtils;
import cn.tornerio.libs.utils.GsonUtil;

/**
 * Base of the tests: the app under Robolectric, talking to the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Seeded member of stubs/server/seed.json. */
    protected static final String PHONE = "13800138001";

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.startOnce();
    }

    /**
     * Static caches outlive Robolectric's per-test application and its folders: PreferencesUtils keeps the
     * first SharedPreferences it was given, FileProvider its roots, Glide itself and its disk cache. Cleared,
     * the next test's application starts as a fresh install.
     */
    @After
    public void forgetStaticCaches() throws Exception {
        settleRequests();
        Field preferences = PreferencesUtils.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
    }

    /**
     * Lets the requests still in flight answer within this test, so that no late reply reaches the next
     * test's main looper with this test's screens.
     */
    private static void settleRequests() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (busy("HTTP_EXECUTOR") || busy("CACHE_EXECUTOR") || !Looper.getMainLooper().getQueue().isIdle()) {
            if (System.currentTimeMillis() > end) {
                fail("requests still in flight");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    private static boolean busy(String executor) throws Exception {
        Field field = HttpTask.class.getDeclaredField(executor);
        field.setAccessible(true);
        ThreadPoolExecutor pool = ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /** Logs in as the stand-in's session issued for this device, as LoadingActivity restores it. */
    protected UserBean login() {
        Session session = server.issueSession(PHONE, DeviceUuidFactory.getPrefsDeviceId());
        UserBean user = GsonUtil.GsonToBean(session.userJson, UserBean.class);
        UserUtils.registerAndLoginSuccess(user);
        return user;
    }

    /** The screen that {@code from} started last, checked to be of the class, and started from its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
