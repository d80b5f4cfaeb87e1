// 代替百度地图 SDK 的 com.baidu.mapapi.map.BitmapDescriptor：标记用的图标（资源 id）。
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
