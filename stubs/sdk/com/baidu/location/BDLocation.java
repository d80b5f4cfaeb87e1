// 代替百度定位 SDK 的 com.baidu.location.BDLocation：一次定位结果。坐标与精度取自设备的 android.location.Location；
// 没有地址来源，省市区街道为 null，getAddress() 的 address 为 null。
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location location;
    private final Address address = new Address(null);

    BDLocation(Location location) {
        this.location = location;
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
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public Address getAddress() {
        return address;
    }
}
