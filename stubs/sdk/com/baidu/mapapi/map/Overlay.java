// 代替百度地图 SDK 的 com.baidu.mapapi.map.Overlay：地图上的覆盖物，remove() 把它从地图上移除。
package com.baidu.mapapi.map;

public abstract class Overlay {
    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.overlays.remove(this);
    }
}
