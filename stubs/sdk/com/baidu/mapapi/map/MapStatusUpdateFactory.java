// 代替百度地图 SDK 的 com.baidu.mapapi.map.MapStatusUpdateFactory：由地图状态得到状态变更。
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
