/*
 * Base activity that shows a map, finds the device's position once and keeps a list of markers,
 * each paired with a caller object. initMap must run before any other method or lifecycle callback
 * uses the map, because the map view, map, icons and location client are set only there. On the
 * first non-null fix the map is centred at zoom 14 and the fix goes to onCenterChanged and
 * onReceiveLocation. After that the location client is stopped. Tapping a tracked marker gives it
 * the checked icon, gives the previous selection the default icon again and calls onCheckedMarker.
 */
package cn.tornerio.sinter.base.ui.activity;

import cn.tornerio.libs.ui.activity.TornerioBaseActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图基类
 */
public class MapBaseActivity extends TornerioBaseActivity {
    /**
     * Icon for the selected marker; defBitmap is the icon for all other markers. Both are loaded
     * in initMap.
     */
    private BitmapDescriptor checkedBitmap;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Holds every marker added through addMarker and not yet removed by clearMarker, in insertion
     * order.
     */
    private List<MarkerTag> list = new ArrayList<>();

    /**
     * Holds the selected entry, or null when nothing is selected or after clearMarker.
     */
    private MarkerTag checkedMarkerTag;

    private BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The lookup compares object identity, so only markers this activity added are
            // consumed; any other marker returns false.
            for(MarkerTag markerTag : list)
                if(markerTag.marker == marker) {
                    checkedMarker(marker);
                    return true;
                }
            return false;
        }
    };

    protected void initMap(MapView mapView, int defIcon, int checkedIcon){
        // The icons must be loaded before addMarker runs, because new markers take defBitmap.
        defBitmap = BitmapDescriptorFactory.fromResource(defIcon);
        checkedBitmap = BitmapDescriptorFactory.fromResource(checkedIcon);

        mMapView = mapView;
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Only the finish callback reports, so the centre is sent once per completed move
            // rather than on every frame.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                onCenterChanged(mapStatus.target);
            }
        });
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);


        // The dialog stays open until the listener gets its first callback.
        showLoadingDialog();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A 1000 ms scan span asks for repeated fixes, but the listener stops the client after the
        // first usable one.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private LocationClient mLocClient;
    private BDLocationListener myListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is null after onDestroy, so late callbacks fall through here. A null
            // location leaves the client running, so a later periodic fix can still succeed.
            if (location != null && mMapView != null) {
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14f);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Reports the new centre directly, and then the subclass hook receives the raw
                // fix.
                onCenterChanged(ll);
                MapBaseActivity.this.onReceiveLocation(location);
                mLocClient.stop();
                dismissLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        }
    };

    /**
     * Hook for subclasses; it is empty by default.
     */
    public void onReceiveLocation(BDLocation location) {}

    public void onCenterChanged(LatLng latLng) {}

    private BitmapDescriptor defBitmap;
    /**
     * Adds the overlay with the default icon, records it with the caller's tag and returns that
     * entry.
     */
    public MarkerTag addMarker(LatLng latLng, Object tag) {
        MarkerOptions option = new MarkerOptions().position(latLng).icon(defBitmap);
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        MarkerTag markerTag = new MarkerTag();
        markerTag.marker = marker;
        markerTag.tag = tag;
        list.add(markerTag);
        return markerTag;
    }

    public void clearMarker() {
        for(int i = list.size()-1; i >= 0; i--) {
            MarkerTag markerTag = list.get(i);
            // Each overlay is removed from the map before the list is emptied.
            markerTag.marker.remove();
        }
        list.clear();
        // The selection is reset so the next checkedMarker does not try to restore the icon of a
        // removed marker.
        checkedMarkerTag = null;
    }

    /**
     * Re-selecting the current marker does nothing. The marker must be in list, because the lookup
     * result is dereferenced.
     */
    public void checkedMarker(Marker marker) {
        if(checkedMarkerTag != null && checkedMarkerTag.marker == marker) return;

        if(checkedMarkerTag != null)
            checkedMarkerTag.marker.setIcon(defBitmap);
        checkedMarkerTag = getMarkerTag(marker);
        checkedMarkerTag.marker.setIcon(checkedBitmap);
        onCheckedMarker(checkedMarkerTag);
    }

    public void onCheckedMarker(MarkerTag checkedMarkerTag) {}

    /**
     * Linear identity search; returns null when the marker is not tracked.
     */
    public MarkerTag getMarkerTag(Marker marker) {
        for(MarkerTag markerTag : list)
            if(marker == markerTag.marker)
                return markerTag;
        return null;
    }

    /**
     * Pairs a map marker with an arbitrary payload from the caller.
     */
    public static class MarkerTag {
        public Marker marker;
        public Object tag;
    }

    @Override
    protected void onPause() {
        // Forwards the lifecycle to the map view, which initMap must already have set.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and tears down the map. Setting mMapView to null makes any later
        // location callback skip the map update.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
