// 代替百度地图 SDK 的 com.baidu.mapapi.map.BitmapDescriptorFactory：由资源 id 得到图标。
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
