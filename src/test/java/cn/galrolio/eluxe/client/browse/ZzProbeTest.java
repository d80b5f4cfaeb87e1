package cn.galrolio.eluxe.client.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.SpecialActivity;
import cn.tornerio.libs.ui.refresh.XRecyclerView;

public class ZzProbeTest extends BrowseTest {
    @Test
    public void probe() {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SpecialActivity.class);
        i.putExtra("id", 3); i.putExtra("bannerTitle", "腕表专场"); i.putExtra("bannerImg", "/upload/app/banner/watches.png");
        SpecialActivity sp = Robolectric.buildActivity(SpecialActivity.class, i).setup().get();
        XRecyclerView goods = sp.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() > 2);
        idle(0);
        System.out.println("PROBE count " + goods.getAdapter().getItemCount() + " h " + goods.getHeight());
        for (int k = 0; k < goods.getChildCount(); k++) { View c = goods.getChildAt(k); System.out.println("PROBE child " + goods.getChildLayoutPosition(c) + " " + c + " " + texts(c)); }
        Intent d = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodDetailsActivity.class);
        d.putExtra("goodsId", 1001);
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class, d).setup().get();
        RecyclerView sections = details.findViewById(R.id.recyclerView);
        waitFor(() -> sections.getAdapter().getItemCount() == 4);
        idle(0);
        View strip = details.findViewById(R.id.navTabStrip);
        System.out.println("PROBE strip " + strip + " w " + strip.getWidth() + " sections h " + sections.getHeight());
        for (int k = 0; k < sections.getChildCount(); k++) { View c = sections.getChildAt(k); System.out.println("PROBE sec " + sections.getChildLayoutPosition(c) + " top " + c.getTop() + " h " + c.getHeight()); }
        tapAt(strip, 0.5f);
        for (int k = 0; k < 5; k++) { idle(100); System.out.println("PROBE first " + ((android.support.v7.widget.LinearLayoutManager) sections.getLayoutManager()).findFirstVisibleItemPosition()); }
        for (int k = 0; k < sections.getChildCount(); k++) { View c = sections.getChildAt(k); System.out.println("PROBE sec " + sections.getChildLayoutPosition(c) + " top " + c.getTop() + " h " + c.getHeight()); }
    }
}
