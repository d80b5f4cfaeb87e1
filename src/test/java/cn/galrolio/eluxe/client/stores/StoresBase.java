package cn.galrolio.eluxe.client.stores;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.user.SelectAddressAct;
import cn.galrolio.eluxe.client.utils.UserUtils;
import cn.galrolio.eluxe.server.Session;
import cn.tornerio.libs.utils.DeviceUuidFactory;
import cn.tornerio.libs.utils.GsonUtil;

/** The helpers the store and business tests share. Member 11 of seed.json owns their addresses and applications. */
abstract class StoresBase extends AppTest {

    static final String MEMBER11 = "13700000011";

    void loginAs11() {
        Session session = server.issueSession(MEMBER11, DeviceUuidFactory.getPrefsDeviceId());
        UserUtils.registerAndLoginSuccess(GsonUtil.GsonToBean(session.userJson, UserBean.class));
    }

    /** MainActivity once its home page (header included) is shown. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.LL_Stores) != null);
        return main;
    }

    /** Hands what {@code picker} finished with back to {@code from}, which started it for a result. */
    static void answer(Activity from, Activity picker) {
        assertEquals(true, picker.isFinishing());
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** Picks, in the SelectAddressAct that {@code from} opened, the member's address showing {@code detail}. */
    static void pickAddress(Activity from, String detail) {
        SelectAddressAct picker = next(from, SelectAddressAct.class);
        waitFor(() -> rowWith(picker.findViewById(R.id.recyclerView), detail) != null);
        rowWith(picker.findViewById(R.id.recyclerView), detail).performClick();
        answer(from, picker);
    }

    /** Lets pending layout passes run. */
    static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Draws the window frame by frame, as the screen would, so animations such as a drawer's slide run. */
    static void frames(Activity activity, int millis) {
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(screen));
        }
    }

    /** The child of {@code list} that shows {@code text} somewhere inside it, or null. */
    static View rowWith(ViewGroup list, String text) {
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
