/*
 * Implements the AMap location, map, marker, info-window, geocode and route-search listener
 * interfaces with empty or default bodies. One object can be registered for all of them, and
 * subclasses override only the callbacks they need.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * Map事件集合
 */
public class MapEventAdapter implements AMapLocationListener
        , AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapClickListener,
        AMap.OnMapTouchListener, AMap.OnMarkerClickListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    /**
     * 定位事件
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    /**
     * Returning null from both info-window methods leaves AMap to draw its default info window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 地图拖动
     */
    @Override
    public void onCameraChange(CameraPosition position) {

    }

    /**
     * 拖动地图结束
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {

    }

    /**
     * 点击地图事件
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onTouch(MotionEvent event) {

    }

    /**
     * 点击marker事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the click, so the map's default marker handling still
        // runs.
        return false;
    }

    /**
     * Empty, so no locations reach the map's location layer unless a subclass stores this listener
     * and feeds it.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    /**
     * Nothing to release, since activate keeps no state.
     */
    @Override
    public void deactivate() {

    }


    /**
     * Geocode and route-search results and their codes are dropped unless a subclass overrides
     * these methods.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {

    }

}
