package cn.galrolio.eluxe.client.account;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.utils.UserUtils;
import cn.galrolio.eluxe.server.Model;
import cn.galrolio.eluxe.server.Session;
import cn.tornerio.libs.utils.GsonUtil;

/**
 * Account tests: sessions for members of their own (seed member 6, or new ones), the Mine tab, and
 * following the screens the app opens.
 */
abstract class AccountTest extends AppTest {

    /** Seeded member 6: two unpaid orders, one completed, one consignment and two appraisals. */
    static final String MEMBER6 = "13600000006";

    /** Stores a session the stand-in issued for this phone (a new member if unknown). */
    UserBean loginAs(String phone) {
        Session session = server.issueSession(phone, null);
        UserBean user = GsonUtil.GsonToBean(session.userJson, UserBean.class);
        UserUtils.registerAndLoginSuccess(user);
        return user;
    }

    Model.Member member(String phone) {
        for (Model.Member m : server.store.data.members) {
            if (phone.equals(m.phone)) {
                return m;
            }
        }
        return null;
    }

    /** MainActivity with the Mine tab picked. */
    static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_mine).performClick();
        return main;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view in the tree showing exactly this text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the bottom list now showing, once the list has arrived. */
    static View row(String name) {
        waitFor(() -> popup() != null && popup().isShowing());
        View content = popup().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        View text = withText(content, name);
        return text == null ? null : (View) text.getParent();
    }
}
