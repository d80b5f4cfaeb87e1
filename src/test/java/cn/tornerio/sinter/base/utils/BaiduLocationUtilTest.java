/*
 * Tests BaiduLocationUtil with a fix put on the shadow LocationManager and, where needed, a
 * geocoder answer placed in LocationClient's static geocoder field. The outcome appears in two
 * places: in BaiduLocationUtil's static fields, and on the screen through returnLocationResult.
 * Because these fields are static, they are reset after every test. Other tests check that a map
 * screen's loading dialog closes after locating, and that with location services off an AuthDialog
 * asks the user to turn them on.
 */
package cn.tornerio.sinter.base.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.*;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.sinter.base.ui.activity.MapBaseActivity;
import cn.tornerio.sinter.base.ui.dialog.AuthDialog;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;

/** 定位：经百度定位替身取设备的位置，结果交给界面的 returnLocationResult；定位服务关着时请用户打开 */
public class BaiduLocationUtilTest extends AppTest {

    public static class Screen extends TornerioBaseActivity {
        /**
         * It stays null until returnLocationResult runs, so assertTrue or assertFalse on it throws
         * a NullPointerException when unboxing if the callback never came.
         */
        Boolean located;

        @Override
        public void returnLocationResult(boolean flag) {
            located = flag;
        }
    }

    /** 地图界面：建好就定位 */
    public static class MapScreen extends MapBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The map screen starts locating as soon as it is created; the same icon is passed for
            // both resource arguments.
            initMap(new MapView(this), R.mipmap.icon_shop_errorbg, R.mipmap.icon_shop_errorbg);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** 定位结果存在静态字段里：还原成没有定位过 */
    @After
    public void forgetLocation() {
        // Every static field a test can change is put back: no geocoder, no location, an empty
        // city and zero coordinates.
        LocationClient.geocoder = null;
        BaiduLocationUtil.location = null;
        BaiduLocationUtil.locationCity = "";
        BaiduLocationUtil.lat = 0;
        BaiduLocationUtil.lon = 0;
    }

    private void deviceAt(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The shadow manager takes this fix as the device's current location, and locating picks
        // it up.
        shadowOf(locationManager).simulateLocation(fix);
    }

    private Screen locate() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Constructing the util starts locating; idling the main looper delivers the result to the
        // screen before the test reads it.
        new BaiduLocationUtil(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aDeviceLocationReachesTheScreenWithItsCity() {
        deviceAt(31.2304, 121.4737);
        Address place = new Address(Locale.CHINA);
        place.setLocality("上海市");
        place.setSubLocality("黄浦区");
        place.setAddressLine(0, "上海市黄浦区南京东路1号");
        LocationClient.geocoder = new Geocoder(app);
        // The geocoder answers any location with this one address, which gives the city, district
        // and address line checked below.
        shadowOf(LocationClient.geocoder).setFromLocation(Collections.singletonList(place));

        assertTrue(locate().located);
        assertEquals("上海市", BaiduLocationUtil.getCityName());
        // The coordinates are compared with a tolerance of 1e-6 degrees.
        assertEquals(31.2304, BaiduLocationUtil.lat, 1e-6);
        assertEquals(121.4737, BaiduLocationUtil.lon, 1e-6);
        assertEquals("黄浦区", BaiduLocationUtil.location.getDistrict());
        assertEquals("上海市黄浦区南京东路1号", BaiduLocationUtil.location.getAddress().address);
    }

    @Test
    public void theMapLocatesTheDeviceAndItsLoadingDialogCloses() {
        deviceAt(31.2304, 121.4737);
        Robolectric.buildActivity(MapScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the map's loading dialog, and it must have been dismissed once
        // locating finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withLocationServicesOffTheUserIsAskedToTurnThemOn() {
        // With location disabled, locating must report false and ask the user instead.
        shadowOf(locationManager).setLocationEnabled(false);
        Screen screen = locate();
        assertFalse(screen.located);
        AuthDialog ask = (AuthDialog) ShadowDialog.getLatestDialog();
        assertEquals("请打开定位服务\n以便为您提供优良服务", ((TextView) ask.findViewById(R.id.lib_confirm_content)).getText().toString());
        // Confirming must open the system's location source settings.
        ask.findViewById(R.id.lib_confirm_ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
