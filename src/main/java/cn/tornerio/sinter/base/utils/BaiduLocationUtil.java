/*
 * Wraps the location client to get one fix and publishes it through static fields that other code
 * reads. The constructors that take an activity immediately hand that activity's perform method
 * the two location permissions and a runnable that starts locating; after the no-argument
 * constructor, locating starts only through startLocation. Each result reaches
 * handleLocationResult. On success it stores the city and coordinates; if system location is off,
 * it offers a dialog that links to settings. Either way, resultCallBack then notifies the callback
 * and the activity and stops the client. The static helpers choose between the user-chosen
 * currentCity and the located city.
 */
package cn.tornerio.sinter.base.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.libs.utils.MyLog;
import cn.tornerio.sinter.base.ui.dialog.AuthDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.lang.ref.SoftReference;

public class BaiduLocationUtil {
    /**
     * These fields are shared across instances and overwritten by each successful fix; a failed
     * fix leaves the previous values in place.
     */
    public static BDLocation location;
    public static String locationCity="";//当前定位的城市
    public static double lat=0;//当前定位纬度
    public static double lon=0;//当前定位经度

    public static String currentCity="";//用户选择的城市

    /**
     * This stays null after the no-argument constructor; resultCallBack and the dialog methods
     * check for that and for a finishing activity.
     */
    private SoftReference<TornerioBaseActivity> reference;
    private LocationCallBack locationCallBack;
    private LocationClient mLocClient;

    public BaiduLocationUtil() {

    }

    public BaiduLocationUtil(TornerioBaseActivity act) {
        reference = new SoftReference<>(act);
        checkPersission();
    }


    public BaiduLocationUtil(TornerioBaseActivity act, LocationCallBack back) {
        reference = new SoftReference<>(act);
        locationCallBack = back;
        checkPersission();
    }

    private void checkPersission() {
        reference.get().perform(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                },
                new Runnable() {
                    @Override
                    public void run() {
                        startingLocation();
                    }
                });
    }

    public void startLocation(LocationCallBack back) {
        locationCallBack = back;
        startingLocation();
    }

    private void startingLocation() {
        // A new client is built on each call from the application context, so the client does not
        // hold the activity.
        mLocClient = new LocationClient(APP.getApplication());
        mLocClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a fix every 2000 ms, but resultCallBack stops the client after the first
        // delivered result, so each start yields one result.
        option.setScanSpan(2000);
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public interface LocationCallBack {
        void result();
    }

    /**
     * Field initializers run before constructor bodies, so this listener already exists when a
     * constructor's checkPersission can reach startingLocation.
     */
    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            handleLocationResult(bdLocation);
        }
    };

    private void handleLocationResult(BDLocation location) {
        // A fix without address data has a null city and is treated as a failure, which leaves the
        // static fields untouched.
        if (location == null || location.getCity() == null) {
            locationFail();
        } else {
            locationSuccess(location);
        }
    }

    private void locationSuccess(BDLocation location) {
        BaiduLocationUtil.location = location;
        locationCity = location.getCity();
        lat=location.getLatitude();
        lon=location.getLongitude();

        resultCallBack(true);
        MyLog.e("定位成功：" + location.getCity());
    }

    private void locationFail() {
        // The settings dialog appears only when system location is switched off; other failures
        // just report false.
        if (!isLocationEnabled()) {
            openLocationServiceDialog();
        }
        resultCallBack(false);
    }

    private void resultCallBack(boolean isSuccess) {
        if (locationCallBack != null) {
            // result() carries no flag, so this callback cannot tell success from failure; only
            // returnLocationResult receives isSuccess.
            locationCallBack.result();
        }
        if (reference != null && reference.get() != null && !reference.get().isFinishing())
            reference.get().returnLocationResult(isSuccess);

        // Updates stop after each reported result, whichever path led here.
        mLocClient.stop();
    }

    /**
     * 显示系统定位服务关闭时的提示窗
     */
    private void openLocationServiceDialog() {
        if (reference == null || reference.get() == null || reference.get().isFinishing()) {
            return;
        }
        AuthDialog dialog = new AuthDialog(reference.get());
        dialog.show();
        dialog.setTipContent("请打开定位服务\n以便为您提供优良服务");
        dialog.setClickListener(new AuthDialog.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                toOpenLocationService();
            }
        });
    }

    /**
     * 跳转系统定位服务设置界面
     */
    private void toOpenLocationService() {
        if (reference == null || reference.get() == null || reference.get().isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            reference.get().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // The location settings activity may not be found.
            // In that case show the general settings.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                reference.get().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否切换城市,如果为true则getCityName返回currentCity，否则返回 locationCity
     */
    public static boolean isCityChange(){
        // Example: currentCity X and locationCity Y give true, so getCityName returns X. An empty
        // currentCity, or one equal to locationCity, gives false and the located city.
        return !TextUtils.isEmpty(currentCity) && !currentCity.equals(locationCity);
    }

    /**
     * 判断 currentCity 或 locationCity是否都为空，都为空则需要定位
     */
    public static boolean exitLocationCity() {
        return !TextUtils.isEmpty(currentCity) || !TextUtils.isEmpty(locationCity);
    }

    public static String getCityName() {
        return BaiduLocationUtil.isCityChange() ?
                BaiduLocationUtil.currentCity : BaiduLocationUtil.locationCity;
    }


    /**
     * 判断系统定位服务是否可用
     */
    public boolean isLocationEnabled() {
        boolean isEnabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // If LOCATION_MODE is missing, the caught exception leaves 0, which equals
            // LOCATION_MODE_OFF, so location counts as disabled.
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(APP.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            isEnabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);

        } else {
            // Before KitKat, an empty list of allowed providers means location is off.
            String locationProviders = Settings.Secure.getString(APP.getApplication().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isEnabled = !TextUtils.isEmpty(locationProviders);
        }

        return isEnabled;
    }
}
