/*
 * Base activity that links an AMap map view to location fixes, reverse geocoding and walk/ride
 * route search, and leaves its layout and setup hooks empty for subclasses. initMap must run
 * first, because it creates the map, the geocoder, the route searcher and the compass helper that
 * onFirstLocation later uses. After enableMyLocation makes this class the map's location source,
 * activate creates a location client and requests location permissions. Each successful fix
 * updates currentLocation and caches the city and address, and the first fix also draws the
 * accuracy circle and the location marker. When the camera stops, onCameraChangeFinish reverse
 * geocodes the map center into address once it has drifted 500 m or more. Route results replace
 * the drawn overlay, and setRouteActive turns camera tracking and the set-off marker off or back
 * on.
 */
package com.welvanex.maplibrary.base;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.welvanex.accountlibrary.base.BaseAccountActivity;
import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.Mobile;

import unnamed.BikeMapView;
import unnamed.BikeRouteOverlay;
import unnamed.CompassSensorListener;
import unnamed.AppConstants;
import unnamed.LocationPermissionCallback;
import unnamed.PermissionUtils;
import unnamed.SpUtils;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.BounceInterpolator;
import unnamed.WalkRouteOverlay;
import unnamed.Logger;

/**
 * Only used to implement the api.
 */

public abstract class BaseMapActivity extends BaseAccountActivity implements BikeMapView,
        AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener,
        AMap.OnMapClickListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    /**
     * Title set on the location marker in showLocationMarker.
     */
    public static final String MY_LOCATION_TITLE = "mylocation";

    // maps
    protected MapView mapView;

    /**
     * 地图对象
     */
    public AMap aMap;

    /**
     * 地图中心
     */
    public LatLng mapCenter;


    /**
     * 定位监听器
     */
    protected OnLocationChangedListener locationListener;
    /**
     * 定位客户端
     */
    public AMapLocationClient locationClient;
    /**
     * 定位客户端配置
     */
    protected AMapLocationClientOption locationOption;

    /**
     * Objects
     */
    protected GeocodeSearch geocodeSearch;
    /**
     * Created in setupMapAndSearch. Its results arrive asynchronously in onWalkRouteSearched or
     * onRideRouteSearched.
     */
    protected RouteSearch routeSearch;
    /**
     * Taken from aMap in setupMapAndSearch, so it is null until initMap has run.
     */
    protected UiSettings uiSettings;
    /**
     * City from the last successful fix. It is written to preferences only when it changes.
     */
    protected String city;
    // map center of the last reverse geocode query
    protected LatLng lastMapCenter;
    // current location marker objects
    protected Marker locationMarker, setoffMarker;
    /**
     * A non-null value tells onLocationChanged that the location overlays exist and can be moved.
     * clearMarkers sets it back to null.
     */
    protected Circle accuracyCircle;
    /**
     * Stroke and fill use the same pale blue at alpha 51 of 255, about 20% opaque.
     */
    protected static final int STROKE_COLOR = Color.argb(51, 135, 174, 240);
    protected static final int FILL_COLOR = Color.argb(51, 135, 174, 240);

    // ui rout result
    protected WalkRouteResult walkRouteResult;
    /**
     * Last ride result that had at least one path. The overlay draws its first path.
     */
    protected RideRouteResult rideRouteResult;
    // overlays
    protected WalkRouteOverlay walkRouteOverlay;
    /**
     * Set only by onRideRouteSearched and set to null by clearRouteOverlays.
     */
    protected BikeRouteOverlay rideRouteOverlay;

    // latlngs
    /**
     * 当前位置
     */
    public LatLng currentLocation;
    /**
     * 大致当前位置
     */
    public RegeocodeAddress regeocodeAddress;
    /**
     * Formatted address from the last reverse geocode, or 未知 when the search fails or returns no
     * address.
     */
    protected String address;
    // helpers
    protected CompassSensorListener compassListener;

    // constants
    protected final int zoomLevel = 14;
    /**
     * Animation length in milliseconds, shared by every zoom and camera move in this class.
     */
    protected final int animationDuration = 500;

    /**
     * Route type codes that searchRoute accepts. Any other value sends no query.
     */
    protected final int walkRouteType = 3;
    protected final int rideRouteType = 4;

    // flags
    public boolean locationInitialized = false;
    /**
     * Cleared after every walk or ride result. In onRideRouteSearched the camera zooms to the
     * route only while this is true.
     */
    public boolean routeRequested = false;

    @Override
    protected int getLayoutId() {
        // Placeholder. Any layout used with initMap must contain a view with the id map, which
        // initMap looks up.
        return 0;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle intent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Needs compassListener from setupMapAndSearch, so initMap must have run first. The 600 m
     * radius matches the value reapplied on every later fix.
     */
    protected void onFirstLocation(LatLng currentLocation) {
        // draw location circles and markers
        drawAccuracyCircle(currentLocation, 600);
        // Draws nothing new if a marker already exists, because showLocationMarker only creates
        // one while locationMarker is null.
        showLocationMarker(currentLocation);

        // add compass helper
        compassListener.setMarker(locationMarker);
        // Places the set-off marker at the camera center at the moment of the first fix.
        refreshView();
    }


    /**
     * Must be called with the saved-state bundle before any other map method. aMap, geocodeSearch,
     * routeSearch and compassListener all stay null until setupMapAndSearch runs.
     */
    public void initMap(Bundle bundle) {
        mapView = findView(R.id.map);
        mapView.onCreate(bundle);
        setupMapAndSearch();
    }


    /**
     * Initializes the map and searchers.
     */
    private void setupMapAndSearch() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // add compass helper
        compassListener = new CompassSensorListener(this);
        if (compassListener != null) {
            compassListener.startListening();
        }

        // initialize the map
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();
        // Registers the camera, touch and marker listeners, which setRouteActive and
        // moveToCurrentLocation later switch off or back on.
        setupMapListeners();
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        // hide zoom and scale controls
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        // Only the zoom is set here, to level 14 over 500 ms. The target stays where it is until
        // the first fix moves the camera.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel), animationDuration, null);


        // route search
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

    }

    /**
     * Makes this activity the map's location source, so the map calls activate, which creates the
     * location client. The built-in location button is hidden, and the location circle is drawn
     * with a stroke width of zero.
     */
    public void enableMyLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.radiusFillColor(Color.argb(255, 255, 0, 180));
        myLocationStyle.strokeWidth(0f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Sets activate and deactivate on this class as the map's location hooks.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    private void setupMapListeners() {
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 设置矢量地图模式
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * Moves the camera to the current location, or asks the user to wait while it is unknown
     */
    public void moveToCurrentLocation() {
        // Re-registers the camera listener, which setRouteActive(true) removes, so geocoding on
        // camera moves resumes. It then clears any route overlay and reverse geocodes the current
        // location directly instead of waiting for a camera stop.
        if (currentLocation != null) {
            aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel), animationDuration, null);
            aMap.setOnCameraChangeListener(this);
            refreshView();
            animateCameraTo(currentLocation, null);
            if (walkRouteOverlay != null || rideRouteOverlay != null) {
                clearRouteOverlays();
            }
            regeocodeLocation(currentLocation);
        } else {
            ToastUtils.show("正在定位,请稍候再试");
        }
    }

    /**
     * Callers must make sure currentLocation is set. Unlike moveToCurrentLocation, this method
     * does not check for null, clear routes or geocode.
     */
    public void resetCameraToCurrentLocation() {
        aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel), animationDuration, null);
        aMap.setOnCameraChangeListener(this);

        animateCameraTo(currentLocation, null);
    }

    public void animateCameraTo(LatLng destLatLng, AMap.CancelableCallback cancelableCallback) {
        // Builds a full camera position: the target, zoom 14, tilt 0 and bearing 15 degrees.
        CameraUpdate cameraUpdate =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(destLatLng, zoomLevel, 0, 15));
        aMap.animateCamera(cameraUpdate, animationDuration, cancelableCallback);
    }



    /*
     * Searches a walking or riding route between the two points, depending on the route type.
     */
    protected void searchRoute(LatLng startPoint, LatLng endPoint, int routeType) {

        // The route result arrives asynchronously in onWalkRouteSearched or onRideRouteSearched.
        // The second query argument, 1, is passed as given to both query types.
        LatLonPoint startLatLonPoint = new LatLonPoint(startPoint.latitude, startPoint.longitude);
        LatLonPoint endLatLonPoint = new LatLonPoint(endPoint.latitude, endPoint.longitude);
        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo( startLatLonPoint,endLatLonPoint);
        if(routeType == walkRouteType){
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(ft, 1);
            routeSearch.calculateWalkRouteAsyn(query);
        }else if(routeType == rideRouteType){
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(ft, 1);
            routeSearch.calculateRideRouteAsyn(query);

        }
    }

    /**
     * Adds a new circle on every call and keeps only the latest one in accuracyCircle. The radius
     * is in meters.
     */
    protected void drawAccuracyCircle(LatLng currentLocation, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(currentLocation);
        options.radius(radius);
        accuracyCircle = aMap.addCircle(options);
    }

    /**
     * Shows a default marker at the current location
     */
    protected void showLocationMarker(LatLng latLng) {
        // Only the first call creates the marker. After that its position comes from setPosition
        // in onLocationChanged.
        if (locationMarker == null) {
            BitmapDescriptor bitmapDescriptor =
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_map_position));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(bitmapDescriptor);
            // The icon is centered on the coordinate rather than hanging above it.
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(latLng);
            locationMarker = aMap.addMarker(markerOptions);
            locationMarker.setTitle(MY_LOCATION_TITLE);
        }
    }


    /**
     * Replaces the set-off marker with a new one pinned to the screen point of the camera center,
     * so it keeps the same place on screen while the map pans.
     */
    @Override
    public void refreshView() {
        if (setoffMarker != null) {
            setoffMarker.remove();
        }

        LatLng center = aMap.getCameraPosition().target;
        Projection projection = aMap.getProjection();
        Point point = projection.toScreenLocation(center);
        // A center whose screen x is 0 or above 3000 px is not used. The projection of
        // currentLocation is used instead, so currentLocation must be non-null in that case.
        if (point.x == 0 || point.x > 3000) {
            point = aMap.getProjection().toScreenLocation(currentLocation);
        }
        setoffMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_setoff))));
        setoffMarker.setPositionByPixels(point.x,point.y);
    }

    /**
     * With true, it stops reacting to camera moves and removes the set-off marker, so the route
     * view is not reverse geocoded or covered. With false, it restores the listener, adds the
     * marker again, zooms back to 14 and removes both route overlays.
     */
    protected void setRouteActive(boolean isActive) {
        if(isActive){
            aMap.setOnCameraChangeListener(null);
        }else{
            aMap.setOnCameraChangeListener(this);
        }
        if (isActive) {
            if (setoffMarker != null) {
                setoffMarker.remove();
            }
        }else{
            refreshView();

        }
        if (!isActive) {
            aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel), animationDuration, null);
            clearRouteOverlays();
        }
    }

    /**
     * Setting the references to null lets moveToCurrentLocation's check see that no route is
     * drawn.
     */
    protected void clearRouteOverlays() {
        if (walkRouteOverlay != null) {
            walkRouteOverlay.clear();
            walkRouteOverlay = null;
        }
        if (rideRouteOverlay != null) {
            rideRouteOverlay.clear();
            rideRouteOverlay = null;
        }
    }


    /**
     * Reverse geocodes to determine the address of a location.
     */
    public void regeocodeLocation(LatLng latLng) {
        // The result goes to onRegeocodeSearched, which sets address. GeocodeSearch.AMAP marks the
        // input as AMap coordinates.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Search within 200 meters to get the approximate address
        RegeocodeQuery query =
                new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }


    /**
     * Removes the location marker, the set-off marker and the accuracy circle
     */
    public void clearMarkers() {
        // After this, onLocationChanged stops moving the overlays because accuracyCircle is null.
        // onFirstLocation does not run again, since locationInitialized stays true.
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
        }
        if (setoffMarker != null) {
            setoffMarker.remove();
            setoffMarker = null;
        }
        if (accuracyCircle != null) {
            accuracyCircle.remove();
            accuracyCircle = null;
        }
    }

    protected void updateLocation(AMapLocation location) {
        // Overwritten on every successful fix. It is the fallback point for refreshView and the
        // camera target for moveToCurrentLocation.
        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        // Example: the first fix arrives with city empty, so it is stored. A fix that reports
        // another city is also stored. Repeated fixes in the same city skip the write.
        if (TextUtils.isEmpty(city) || !city.equals(location.getCity())) {
            city = location.getCity();
            SpUtils.put(AppConstants.KEY_CITY, city);
        }
        // This local variable shadows the currentLocation field. The leading 3 is passed as given.
        AddressItem currentLocation = new AddressItem(3,
                location.getLongitude(), location.getLatitude(), location.getAddress(), location.getPoiName(),
                location.getCityCode(),location.getAdCode());
        // Overwritten in preferences on every successful fix.
        SpUtils.put(AppConstants.KEY_CURRENT_ADDRESS, currentLocation);// cache current address
    }

    /**
     * Fixes are ignored while locationListener is null, that is, before activate or after
     * deactivate. Error code 0 is the only success path. The first fix creates the circle and
     * marker. Later fixes only move them, and skip that while they are cleared (MapActivity's ride
     * view clears them on every route detail).
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationListener != null) {
            if (location != null && location.getErrorCode() == 0) {
                updateLocation(location);
                if (!locationInitialized) {
                    locationInitialized = true;
                    onFirstLocation(currentLocation);
                    // The camera moves only on the first fix. Later fixes leave it wherever the
                    // user has panned.
                    animateCameraTo(currentLocation, null);
                } else if (accuracyCircle != null) {
                    accuracyCircle.setCenter(currentLocation);
                    accuracyCircle.setRadius(600);
                    // locationMarker is non-null whenever accuracyCircle is, because both are
                    // created together on the first fix and removed together in clearMarkers.
                    locationMarker.setPosition(currentLocation);
                }
            } else if (location != null) {
                // Failures with any other code, and permission failures before the first fix, are
                // only logged.
                Logger.error("amapError", "location Error, ErrCode:"
                         + location.getErrorCode() + ", errInfo:"
                         + location.getErrorInfo());
                if (location.getErrorCode() == 12 //定位权限问题
                        && locationInitialized) {//第一次定位错误,不提示
                    ToastUtils.show(R.string.app_permission_location_not_agreen);
                }
            }
        }
    }

    /**
     * Bike markers carry a Mobile and show its battery; any other marker gets the map's default
     * window. getInfoContents does the same.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map use its default window. The cast requires that any object
        // attached to a marker is a Mobile.
        View infoWindow = getLayoutInflater().inflate(R.layout.view_marker_info_window, null);
        TextView tv = (TextView) infoWindow.findViewById(R.id.barnary);
        Mobile dataItem = (Mobile) marker.getObject();
        if (dataItem == null) return null;
        // Appending an empty string makes setText receive a CharSequence.
        tv.setText(dataItem.getLeftElec()+"");
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Same lookup as getInfoWindow. A null return for markers without an object keeps the
        // default contents.
        View infoContent = getLayoutInflater().inflate(R.layout.view_marker_info_window, null);
        TextView tv = (TextView) infoContent.findViewById(R.id.barnary);
        Mobile dataItem = (Mobile) marker.getObject();
        if (dataItem == null) return null;
        tv.setText(dataItem.getLeftElec()+"");
        return infoContent;
    }

    /**
     * Upon map camera change
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        aMap.getProjection().getVisibleRegion();
        mapCenter =
                new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        double mapCenterLng = cameraPosition.target.longitude;
        double mapCenterLat = cameraPosition.target.latitude;
        // The first camera stop has no lastMapCenter, so it geocodes without a bounce. Example: a
        // 300 m move only updates lastMapCenter, while an 800 m move bounces the set-off marker
        // and geocodes. Because small moves also reset lastMapCenter, panning in steps under 500 m
        // never starts a query.
        if (lastMapCenter != null) {
            double distanceDriftFromLastQuery =
                    AMapUtils.calculateLineDistance(new LatLng(lastMapCenter.latitude, lastMapCenter.longitude),
                            mapCenter);
            if (distanceDriftFromLastQuery < 500) {
                lastMapCenter = mapCenter;
                return;
            }
            bounceMarker(setoffMarker);
        }
        lastMapCenter = mapCenter;
        regeocodeLocation(mapCenter);
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * The client is built only once. A later activate just swaps the listener. This method does
     * not start the client: this activity is handed to the permission request inside a
     * LocationPermissionCallback.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode((AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位间隔为2000ms
            locationOption.setInterval(2000);
            PermissionUtils.requestPermissions(this,new LocationPermissionCallback(this),Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }
    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any fix still delivered.
        // Because locationClient becomes null, a later activate builds a new client.
        locationListener = null;
        if(locationClient != null){
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Called upon getting reverse geocoding result.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        // 1000 is the search service's success code, as in the route callbacks. A failed search
        // resets only address, so regeocodeAddress keeps the last good result.
        if (errorCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && !StringUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress())) {
                regeocodeAddress = result.getRegeocodeAddress();
                address = result.getRegeocodeAddress().getFormatAddress();
            } else {
                address = "未知";
            }
        } else {
            address = "未知";
        }
        Logger.error("DDD",address);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
        // Only a successful result with at least one path changes the view. setRouteActive(true)
        // first stops camera-driven geocoding and removes the set-off marker, then the first path
        // is drawn and the camera zooms to fit it.
        if (rCode == 1000) {
            if (walkRouteOverlay != null) {
                walkRouteOverlay.clear();
            }
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    setRouteActive(true);
                    this.walkRouteResult = walkRouteResult;
                    WalkPath walkPath = this.walkRouteResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(BaseMapActivity.this, aMap,
                            walkPath, this.walkRouteResult.getStartPos(),
                            this.walkRouteResult.getTargetPos());
                    walkRouteOverlay.setVisible(false);
                    walkRouteOverlay.clear();
                    walkRouteOverlay.recycleBitmaps();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToFit();
                    this.walkRouteOverlay = walkRouteOverlay;
                }

            }
        }
        // Cleared whatever the outcome, including failures and empty results.
        routeRequested = false;
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

        // Same flow as the walk handler, except that zoomToFit runs only while routeRequested is
        // true. A ride result that arrives with the flag cleared is drawn without moving the
        // camera.
        if (rCode == 1000) {
            if (rideRouteOverlay != null) {
                rideRouteOverlay.clear();
            }
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    setRouteActive(true);
                    this.rideRouteResult = rideRouteResult;
                    RidePath ridePath = this.rideRouteResult.getPaths().get(0);
                    BikeRouteOverlay rideRouteOverlay = new BikeRouteOverlay(BaseMapActivity.this, aMap,
                            ridePath, this.rideRouteResult.getStartPos(),
                            this.rideRouteResult.getTargetPos());
                    rideRouteOverlay.setVisible(false);
                    rideRouteOverlay.clear();
                    rideRouteOverlay.recycleBitmaps();
                    rideRouteOverlay.addToMap();
                    if(routeRequested) {
                        rideRouteOverlay.zoomToFit();
                    }
                    this.rideRouteOverlay = rideRouteOverlay;

                }

            }
        }
        routeRequested = false;
    }

    /**
     * Makes the marker bounce up and down.
     */
    public void bounceMarker(final Marker markerToBeAnimated) {
        // Converts a point 125 dp above the marker's screen position back to map coordinates,
        // because TranslateAnimation takes a LatLng. It animates with that target over 500 ms
        // using BounceInterpolator timing.
        if (markerToBeAnimated != null) {
            final long duration = 500;
            final LatLng latLng = markerToBeAnimated.getPosition();
            Point startPoint = aMap.getProjection().toScreenLocation(latLng);
            // Converting dp to pixels keeps the offset the same physical height on screens of any
            // density.
            startPoint.y = startPoint.y - ScreenUtil.dip2px(this, 125);

            final LatLng startLatLng = aMap.getProjection().fromScreenLocation(startPoint);
            final Interpolator interpolator =
                    new BounceInterpolator(this);
            Animation translateAnimation =
                    new TranslateAnimation(startLatLng);
            translateAnimation.setInterpolator(interpolator);
            translateAnimation.setDuration(duration);
            markerToBeAnimated.setAnimation(translateAnimation);
            markerToBeAnimated.startAnimation();

        } else {
            Logger.error("ama", "screenMarker is null");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is null until initMap runs, so each lifecycle call to it is guarded.
        if(mapView!=null){
            mapView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mapView!=null){
            mapView.onPause();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView!=null){
            mapView.onSaveInstanceState(outState);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mapView!=null){
            mapView.onDestroy();
        }

        // Stops the sensor and drops the marker reference, so the helper no longer holds the map's
        // marker.
        if (compassListener != null) {
            compassListener.stopListening();
            compassListener.setMarker(null);
            compassListener = null;
        }
    }
}
