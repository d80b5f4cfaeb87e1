package cn.galrolio.eluxe.client.stores;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.galrolio.eluxe.client.ui.activity.business.BusinessListAct;

public class ZzProbeTest extends StoresBase {
    @Test
    public void probe() throws Exception {
        loginAs11();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BusinessListAct.class).putExtra("name", "寄卖");
        BusinessListAct mine = Robolectric.buildActivity(BusinessListAct.class, i).setup().get();
        waitFor(() -> mine.adapter.getItemCount() == 2);
        settle();
        java.lang.reflect.Field f = mine.recyclerView.getClass().getDeclaredField("mRefreshHeader");
        f.setAccessible(true);
        Object header = f.get(mine.recyclerView);
        java.lang.reflect.Field mh = header.getClass().getDeclaredField("mMeasuredHeight");
        mh.setAccessible(true);
        System.out.println("PROBE header " + header + " measured=" + mh.get(header) + " refreshing=" + header.getClass().getMethod("isRefreshing").invoke(header));
        View list = mine.recyclerView;
        System.out.println("PROBE down " + list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0)));
        for (int y = 25; y <= 620; y += 5) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        System.out.println("PROBE visible=" + header.getClass().getMethod("getVisibleHeight").invoke(header) + " release=" + header.getClass().getMethod("isReleaseToRefresh").invoke(header));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 100, 620, 0));
        System.out.println("PROBE after refreshing=" + header.getClass().getMethod("isRefreshing").invoke(header));
    }
}
