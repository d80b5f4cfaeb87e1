/*
 * Tests of work that MainActivity starts without any user action: the location report, the offline
 * banner and pushed notifications. The location test grants permissions and gives the location
 * manager a last known GPS fix. It also gives LocationClient a geocoder with a fixed result, then
 * waits for the server to record a report from that city. The network test takes away the active
 * network and makes the server unreachable, then restores both and broadcasts the change. It waits
 * for the banner to hide and the category tabs to reload. The push test sends the same
 * notification before and after loginAs11 and counts what the notification manager holds.
 */
package cn.galrolio.eluxe.client.stores;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.location.LocationClient;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;

public class BackgroundTest extends StoresBase {

    @Test
    public void theDevicesLocationReachesTheStandInWithTheSpreadInfo() {
        Application app = RuntimeEnvironment.getApplication();
        // Without these permissions no location would be read at all.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1291);
        here.setLongitude(113.2644);
        here.setTime(System.currentTimeMillis());
        // The fix is set as the GPS provider's last known location, which is what the app reads.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address place = new Address(Locale.CHINA);
        place.setLocality("广州市");
        // LocationClient reads its geocoder from this static field, so the field is cleared in
        // finally to keep it from reaching later tests.
        LocationClient.geocoder = new Geocoder(app);
        // The geocoder answers with one address whose locality is the city the report is then
        // looked up by.
        shadowOf(LocationClient.geocoder).setFromLocation(Collections.singletonList(place));
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> report("广州市") != null);
        } finally {
            LocationClient.geocoder = null;
        }
        Map<String, String> report = report("广州市");
        // The server stores report values as strings, so the coordinates are compared in their
        // text form.
        assertEquals("23.1291", report.get("latitude"));
        assertEquals("113.2644", report.get("longitude"));
        assertEquals("official", report.get("channelId"));
    }

    /** The spread-info report the stand-in received from {@code city}, or null. */
    private Map<String, String> report(String city) {
        // Scans the stored reports under the store's lock and returns the first one whose cityName
        // matches.
        synchronized (server.store) {
            for (Map<String, String> report : server.store.spreadReports) {
                if (city.equals(report.get("cityName"))) {
                    return report;
                }
            }
            return null;
        }
    }

    @Test
    public void withoutNetworkTheBannerShowsAndOnItsReturnTheCategoriesReload() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so the finally block can put it back.
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        // The device is made offline and the server unreachable together, so the app sees neither
        // a network nor an answer.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.reachable = false;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Fragment home = main.getSupportFragmentManager().getFragments().get(0);
            View banner = home.getView().findViewById(R.id.netLayout);
            ViewPager tabs = home.getView().findViewById(R.id.viewPager);
            waitFor(() -> banner.getVisibility() == View.VISIBLE);
            // Offline, the category pager holds one page.
            assertEquals(1, tabs.getAdapter().getCount());

            shadowOf(connectivity).setActiveNetworkInfo(wifi);
            server.reachable = true;
            // Once the network and server are back, the connectivity broadcast makes the home
            // screen hide the banner and load all five categories.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> banner.getVisibility() == View.GONE);
            waitFor(() -> tabs.getAdapter().getCount() == 5);
            assertEquals(true, rowWith(home.getView().findViewById(R.id.magicIndicator), "包袋") != null);
        } finally {
            // Both are reset even when a wait fails, so later tests keep their network and server.
            server.reachable = true;
            shadowOf(connectivity).setActiveNetworkInfo(wifi);
        }
    }

    @Test
    public void aPushIsShownOnlyToALoggedInMember() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = new NotificationCompat.Builder(app).setContentTitle("新品上架").setContentText("秋季新品已上架")
                .build();
        // Before any login the arrived push posts nothing.
        XGPushManager.notifactionArrived(new XGNotifaction(app, 11, notice));
        assertEquals(0, shadowOf(notifications).size());

        loginAs11();
        XGPushManager.notifactionArrived(new XGNotifaction(app, 11, notice));
        // Once logged in, the same push is posted under its id 11 as the very notification object
        // that was sent.
        assertEquals(notice, shadowOf(notifications).getNotification(11));
    }
}
