/*
 * Main bike map screen, built on BaseMapActivity. It creates a BikeMapPresenter on the map,
 * queries any current order and listens for unlock-result broadcasts; order statuses 1, 2 and 3
 * lead to starting a ride, paying, or the paused-ride screen. Bikes are requested after each
 * reverse-geocode result, and tapping a bike marker opens BikeDetailListActivity. Event-bus tags
 * bring back the float fragment, set a destination, move the camera, start a ride or clean up
 * after one ends. While riding, showRouteDetail draws the start and bike markers, and finished
 * camera moves skip the base class.
 */
package com.welvanex.maplibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.welvanex.baselibrary.common.bean.AddressItem;
import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.ui.activity.SearchAddressActivity;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.base.BaseMapActivity;
import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;
import com.welvanex.maplibrary.bean.Mobile;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.receiver.OpenBikeReceiver;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;
import com.welvanex.maplibrary.ui.fragment.MapFloatSearchFragment;
import com.welvanex.maplibrary.ui.widget.CirclePercentImageView;

import java.util.Date;

import unnamed.BikeMapPresenter;
import unnamed.HasOrderStateCallback;
import unnamed.OpenBikeResultListener;
import unnamed.OrderPayRunnable;
import unnamed.OrderStateCallback;
import unnamed.ClearMapRunnable;
import unnamed.ToastUtils;

/**
 * Description:单车主界面
 */
public class MapActivity extends BaseMapActivity implements View.OnClickListener {

    public MapFloatFragment floatFragment;
    private MapFloatSearchFragment searchFragment;
    public ImageView portraitView;
    public ImageView searchView;
    private Date lastBackPressTime;
    private BikeMapPresenter mapPresenter;
    AddressItem addressItem;

    /**
     * Radius passed to the presenter with every nearby or route bike query.
     */
    int searchRadius = 500;
    OpenBikeReceiver openBikeReceiver;

    Marker bikeMarker;
    MarkerOptions markerOptions;

    Marker startMarker;
    Marker endMarker;
    LatLng lastLatLng;

    /**
     * Battery level of the bike being ridden. It starts at 100 and is replaced by each route
     * detail's elecQuality.
     */
    int progress = 100;


    public static void start(Context context) {
        Intent intent = new Intent(context, MapActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Order matters. initListeners uses the views that initViews found, and queryCurrentOrder
        // needs the presenter that initParams creates. initParams runs after initMap, so setMap
        // gets the map field as initMap leaves it.
        initViews();
        initListeners();
        restoreState(savedInstanceState);
        initMap(savedInstanceState);
        initParams();
        enableMyLocation();
        queryCurrentOrder();
        // Registered last. onDestroy unregisters this same instance with this activity.
        initOpenBikeReceiver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(openBikeReceiver);
    }

    private void initOpenBikeReceiver() {
        openBikeReceiver = new OpenBikeReceiver(new OpenBikeResultListener(this));
        OpenBikeReceiver.register(this, openBikeReceiver);
    }

    private void queryCurrentOrder() {
        // Runs once at creation. Tapping the portrait asks again through HasOrderStateCallback.
        mapPresenter.queryOrderState(new OrderStateCallback(this));
    }

    @Override
    protected void initParams() {
        mapPresenter = new BikeMapPresenter(this, this);
        mapPresenter.setMap(aMap);
    }

    @Override
    protected void initViews() {
        floatFragment = ((MapFloatFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_float));
        searchView = (ImageView) findView(R.id.iv_search);
        portraitView = (ImageView) findView(R.id.iv_portrait);
    }

    /**
     * 启动地图搜索辅助fragment
     */
    public void addSearchFragment() {
        // The fragment instance is reused, but add throws if it is still attached. Each call must
        // therefore follow a removal in removeSearchFragment.
        if (searchFragment == null) {
            searchFragment = new MapFloatSearchFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.glide_down2up, R.anim.glide_up2down);
        ft.add(R.id.rl_map_rootview, searchFragment).commit();
    }

    public void removeSearchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Uses the same animations as when adding. If no fragment was created yet, the transaction
        // is simply not committed.
        ft.setCustomAnimations(R.anim.glide_down2up, R.anim.glide_up2down);
        if (searchFragment != null) {
            ft.remove(searchFragment).commit();

        }
    }

    @Override
    protected void initListeners() {
        portraitView.setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showSelectedMobile(Mobile mobile, int position) {
        hideFloatFragment();
        // The float fragment stays hidden while the list screen is open, until that screen's
        // finish posts event 2002. The whole bike list goes along, with position as the first
        // page.
        BikeDetailListActivity.start(MapActivity.this, mapPresenter.getMobiles(), position);
    }

    @Override
    public void showBikeTip(int type) {
        // Only types 1 and 2 show a tip. Any other type is silent.
        if (type == 1) {
            showToast(R.string.map_main_toast_tip1);
        } else if (type == 2) {
            showToast(R.string.map_main_toast_tip2);
        }
    }


    private void startOrder(String orderId, String bikeCode) {
        ToastUtils.show(R.string.map_main_toast_ordering);
        // ClearMapRunnable gets the order and bike IDs and runs about a second after the toast.
        runDelayed(new ClearMapRunnable(this, orderId, bikeCode));
    }


    public void handleOrderState(OrderStateBean bean) {
        // bean must be non-null. Status 1 starts the ride. Status 2 shows the pending-order toast
        // and opens payment a second later. Status 3 opens the paused-ride screen. Any other
        // status does nothing.
        if (bean.getStatus() == 1) {
            startOrder(bean.getOrderId(), bean.getBikeCode());
        } else if (bean.getStatus() == 2) {
            ToastUtils.show(R.string.map_main_toast_hasorder);
            runDelayed(new OrderPayRunnable(this, bean));
        } else if (bean.getStatus() == 3) {
            PauseParkActivity.startWithOrder(this, bean);
        }
    }

    /*
    * 延迟1000ms执行
    *
    * */
    private void runDelayed(Runnable runnable) {
        // View.postDelayed runs the task on the UI thread. The portrait view only hosts the delay.
        portraitView.postDelayed(runnable, 1000);
    }


    public void showFloatFragment() {
        // Looks the fragment up again if the field is null. commitAllowingStateLoss lets this run
        // even after the activity's state was saved, where a plain commit would throw.
        if (floatFragment == null) {
            floatFragment = (MapFloatFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_float);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(floatFragment).commitAllowingStateLoss();
    }

    public void hideFloatFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (floatFragment != null) {
            ft.hide(floatFragment).commitAllowingStateLoss();
        }
    }

    private void queryNearbyBikes() {
        // floatFragment and regeocodeAddress must both be set, since both are dereferenced.
        // Without a destination, the presenter gets a plain nearby query around mapCenter. With
        // one, it also gets the destination's coordinates, address, city and district names.
        floatFragment.startRefreshAnimation();
        if (addressItem == null) {
            mapPresenter.queryNearbyBikes(mapCenter, searchRadius, regeocodeAddress.getCityCode(), regeocodeAddress.getAdCode());
        } else {
            mapPresenter.queryRouteBikes(mapCenter, searchRadius, regeocodeAddress.getCityCode(), regeocodeAddress.getAdCode(), new LatLng(addressItem.getLatitude(), addressItem.getLongitude()), addressItem.getAddress(), addressItem.getCityName(), addressItem.getDistrictName());
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // While riding, the base class's handling of finished camera moves is skipped entirely.
        if (!MapFloatFragment.isRiding) {
            super.onCameraChangeFinish(cameraPosition);

        }
    }

    public void showRouteDetail(RouteDetailBean bean) {
        // The start marker is created once per ride; clearMarkerReferences resets it after the ride
        // ends.
        // The bike marker's icon is rendered from a view so it shows the current battery
        // percentage.
        clearMarkers();
        // Both the activity's and the presenter's markers are cleared before the ride markers are
        // drawn.
        mapPresenter.clearMarkers();
        if (startMarker == null) {
            LatLng startLatlng = new LatLng(bean.getLatitude(), bean.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions().position(startLatlng).icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_start));
            startMarker = aMap.addMarker(markerOptions);
        }
        // For example, an elecQuality of 65 sets progress to 65 and passes 65 to the marker view's
        // setProgress.
        progress = bean.getElecQuality();
        LatLng latLng = new LatLng(bean.getCurrentLatitude(), bean.getCurrentLongitude());
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_marker, null);
        CirclePercentImageView imageView = (CirclePercentImageView) view.findViewById(R.id.view_marke);
        imageView.setProgress(bean.getElecQuality());
        // The options object is kept between calls, and later calls only swap in a fresh icon and
        // the new position. Of the two icon calls in the chain, the later fromView icon is the one
        // kept.
        if (markerOptions == null) {
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker
                    (BitmapDescriptorFactory.HUE_AZURE)).icon(BitmapDescriptorFactory.fromView(view))
                    .position(latLng).snippet(null).draggable(true);
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromView(view)).position(latLng);
        }
        if (bikeMarker == null) {
            bikeMarker = aMap.addMarker(markerOptions);
        } else {
            // Removing the old marker before adding a new one keeps a single bike marker on the
            // map.
            bikeMarker.remove();
            bikeMarker = aMap.addMarker(markerOptions);
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            SearchAddressActivity.start(MapActivity.this, 2);
        } else if (v.getId() == R.id.iv_portrait) {
            // Checks the order state again before acting on a tap on the portrait.
            mapPresenter.queryOrderState(new HasOrderStateCallback(this));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only bike markers carry a Mobile, with the bike's integer index as their title; a tap
        // on any other marker selects nothing. Returning true consumes the click, so AMap's
        // default marker behaviour does not run.
        if (marker.getObject() instanceof Mobile) {
            mapPresenter.selectMobile((Mobile) marker.getObject(), Integer.valueOf(marker.getTitle()));
        }
        return true;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
        super.onRegeocodeSearched(regeocodeResult, errorCode);
        // After the base class handles each reverse-geocode result, a new bike query is started.
        queryNearbyBikes();
    }


    @Override
    public void onBackPressed() {
        Date exitDate = new Date();
        // Two presses within 2000 ms leave the app. For example, a press at t=0 records the time
        // and warns. A press at t=1500 calls goHome, while one at t=2500 only warns again and
        // restarts the window.
        if (lastBackPressTime == null || (exitDate.getTime() - lastBackPressTime.getTime()) >= 2000) {
            lastBackPressTime = exitDate;
            showToast(R.string.app_exit_warning);
        } else {
            goHome();
        }
    }

    @Override
    public void onEventBusListener(EventMessage message) {
        super.onEventBusListener(message);
        // Tag 2002 comes from BikeDetailListActivity.finish.
        if (message.getTag() == 2002) {
            showFloatFragment();
        } else if (message.getTag() == 2004) {
            // Tag 2004 carries the chosen destination. routeRequested is set, and bikes along the
            // route are queried unless a ride is running.
            addressItem = ((AddressItem) message.getData());
            routeRequested = true;
            floatFragment.setDestination(addressItem);
            if (!MapFloatFragment.isRiding) {
                queryNearbyBikes();
            }
        } else if (message.getTag() == 2005) {
            final AddressItem item = (AddressItem) message.getData();
            animateCameraTo(new LatLng(item.getLatitude(), item.getLongitude()), null);
        } else if (message.getTag() == 2006) {
            // Tag 2006 ends the ride. All map overlays are cleared, the marker references are
            // reset, and locationInitialized is cleared. The top buttons are shown again and
            // nearby bikes are queried.
            Log.e("tuan", "结束骑行");
            floatFragment.stopRiding();
            aMap.clear();
            clearMarkerReferences();//小车
            locationInitialized = false;
            portraitView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            queryNearbyBikes();
        } else if (message.getTag() == 2011) {
            OrderStateBean bean = (OrderStateBean) message.getData();
            // A 2011 message without a bean is ignored.
            if (bean != null)
                startOrder(bean.getOrderId(), bean.getBikeCode());
        } else if (message.getTag() == 2012) {
            moveToCurrentLocation();
        } else if (message.getTag() == 1005) {
            ConfirmOpenBikeBean bean = (ConfirmOpenBikeBean) message.getData();
            // Tag 1005 uses the confirm bean's title as the order ID and its detail as the bike
            // code.
            startOrder(bean.getTitle(), bean.getDetail());
        }

    }

    private void clearMarkerReferences() {
        // aMap.clear has already taken the markers off the map. Nulling the references makes
        // showRouteDetail build a new start marker, options and bike marker on the next ride.
        bikeMarker = null;
        markerOptions = null;
        startMarker = null;
        endMarker = null;
        lastLatLng = null;
    }

    /**
     * These static accessors hand other classes the map and the private runDelayed and startOrder.
     */
    public static AMap getAMap(MapActivity activity) {
        return activity.aMap;
    }

    public static void postRunnable(MapActivity activity, Runnable runnable) {
        activity.runDelayed(runnable);
    }

    public static void orderBike(MapActivity activity, String orderId, String bikeCode) {
        activity.startOrder(orderId, bikeCode);
    }

    public void resetAddress() {
        // Drops the destination, so the next query is a plain nearby search again.
        addressItem = null;
        queryNearbyBikes();
    }
}
