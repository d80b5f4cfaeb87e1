// 代替百度定位 SDK 的 com.baidu.location.LocationClient：start() 后在主线程把设备 LocationManager 最近一次的位置
// 报给注册的监听，要求了地址时附上 Android 的 Geocoder 给这个坐标的地址（没有时城市、地址等字段为空）；设备没有位置时报 null。
// 定位间隔不小于 1000 毫秒时按间隔重复，直到 stop()。
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    /**
     * 把坐标换成地址的 Geocoder；为 null 时用设备的。只供测试换成有给定结果的 Geocoder，应用代码不得设置。
     */
    public static Geocoder geocoder;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            // Listeners get the position the device last cached, which may be old, rather than a
            // fresh fix. With no position or no location permission they get null, whereas Baidu's
            // SDK delivers a BDLocation whose location type reports the failure.
            BDLocation location = lastKnownLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    /**
     * 取各定位源中最新的一次位置
     */
    private BDLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(false)) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // 没有定位权限，等同没有位置
            return null;
        }
        return best == null ? null : new BDLocation(best, option.needAddress ? place(best) : null);
    }

    /**
     * 坐标处的地址，没有时为 null
     */
    private android.location.Address place(Location location) {
        try {
            Geocoder g = geocoder != null ? geocoder : new Geocoder(context, Locale.CHINA);
            List<android.location.Address> places = g.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return places == null || places.isEmpty() ? null : places.get(0);
        } catch (IOException e) {
            return null;
        }
    }
}
