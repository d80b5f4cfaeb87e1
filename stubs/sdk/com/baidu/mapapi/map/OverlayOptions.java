// 代替百度地图 SDK 的 com.baidu.mapapi.map.OverlayOptions：覆盖物的参数。
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay(BaiduMap map);
}
