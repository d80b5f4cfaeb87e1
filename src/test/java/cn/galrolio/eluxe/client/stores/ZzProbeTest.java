package cn.galrolio.eluxe.client.stores;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.shop.OfflineStoreDetailAct;

public class ZzProbeTest extends StoresBase {
    @Test
    public void probe() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OfflineStoreDetailAct.class);
        i.putExtra("id", 1);
        OfflineStoreDetailAct store = Robolectric.buildActivity(OfflineStoreDetailAct.class, i).setup().get();
        waitFor(() -> store.listAdapter.getItemCount() == 6);
        DrawerLayout d = store.findViewById(R.id.drawerLayout);
        View drawer = d.getChildAt(1);
        System.out.println("PROBE before w=" + d.getWidth() + " drawer=" + drawer + " left=" + drawer.getLeft() + " w=" + drawer.getWidth());
        final int[] draws = new int[1];
        store.getWindow().getDecorView().getViewTreeObserver().addOnDrawListener(() -> draws[0]++);
        final int[] pre = new int[1];
        store.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> { pre[0]++; return true; });
        boolean clicked = store.findViewById(R.id.tv_filtrate).performClick();
        System.out.println("PROBE clicked " + clicked + " color " + ((android.widget.TextView) store.findViewById(R.id.tv_filtrate)).getCurrentTextColor());
        for (int k = 0; k < 8; k++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            System.out.println("PROBE open " + d.isDrawerOpen(Gravity.RIGHT) + " visible " + d.isDrawerVisible(Gravity.RIGHT) + " left=" + drawer.getLeft() + " classes=" + store.mlistClass.size() + " draws=" + draws[0] + " pre=" + pre[0] + " layoutReq=" + d.isLayoutRequested() + " decorReq=" + store.getWindow().getDecorView().isLayoutRequested());
        }
        d.openDrawer(Gravity.RIGHT, true);
        for (int k = 0; k < 4; k++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            System.out.println("PROBE direct open " + d.isDrawerOpen(Gravity.RIGHT) + " visible " + d.isDrawerVisible(Gravity.RIGHT) + " left=" + drawer.getLeft());
        }
        d.openDrawer(Gravity.RIGHT, false);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        System.out.println("PROBE noanim open " + d.isDrawerOpen(Gravity.RIGHT) + " classes=" + store.mlistClass.size());
    }
}
