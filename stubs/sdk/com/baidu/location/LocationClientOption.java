// 代替百度定位 SDK 的 com.baidu.location.LocationClientOption：定位参数。
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * 结果按设备自身的坐标给出，不换算成百度坐标
     */
    public void setCoorType(String coorType) {
    }

    /**
     * 定位间隔（毫秒），不足 1000 只定位一次
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /**
     * 地址总是取 Geocoder 给的那一条
     */
    public void setAddrType(String addrType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
