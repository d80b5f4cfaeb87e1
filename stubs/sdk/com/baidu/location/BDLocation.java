// 代替百度定位 SDK 的 com.baidu.location.BDLocation：一次定位结果。坐标与精度取自设备的 android.location.Location；
// 省市区街道与地址取自 Android 的 Geocoder 给这个坐标的地址（要求了地址且有时），否则为 null，getAddress() 的 address 为 null。
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location location;
    private final android.location.Address place;

    BDLocation(Location location, android.location.Address place) {
        this.location = location;
        this.place = place;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }

    public String getProvince() {
        return place == null ? null : place.getAdminArea();
    }

    public String getCity() {
        return place == null ? null : place.getLocality();
    }

    public String getDistrict() {
        return place == null ? null : place.getSubLocality();
    }

    public String getStreet() {
        return place == null ? null : place.getThoroughfare();
    }

    public Address getAddress() {
        return new Address(place == null ? null : place.getAddressLine(0));
    }
}
