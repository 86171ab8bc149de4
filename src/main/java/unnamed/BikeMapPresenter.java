/*
 * Drives the bike map. It sends the nearby and route bike queries and the order-state query
 * through BikeListServiceImpl, then turns the returned bike lists into animated markers on the
 * AMap. Each bike query converts its GCJ-02 points to WGS-84 and builds a parameter map. The call
 * then runs through the io/main and unwrap transformers, and a subscriber calls back into this
 * presenter. showMobiles rebuilds the mobiles, positions and markers from one list, and it needs
 * setMap to have run, since it adds the markers to that map.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import java.util.Map;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.BikeListBean;
import com.welvanex.maplibrary.bean.Mobile;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.widget.CirclePercentImageView;

import java.util.ArrayList;
import java.util.List;

public class BikeMapPresenter implements ErrorAction {
    /**
     * The bike-list subscribers read this directly to reach the page and cast its context to
     * MapActivity.
     */
    BikeMapView view;
    BaseActivity activity;

    private AMap map;
    /**
     * Markers now on the map. clearMarkers removes each one from the map before it empties the
     * list.
     */
    private List<Marker> markers;
    /**
     * Positions of the shown mobiles, in the same order as the mobiles list.
     */
    private List<LatLng> latLngs;
    private List<Mobile> mobiles;
    private BikeListServiceImpl model;

    public BikeMapPresenter(BikeMapView view, BaseActivity activity) {
        this.activity = activity;
        this.view = view;
        model = new BikeListServiceImpl();
        mobiles = new ArrayList<>();
        markers = new ArrayList<>();
        latLngs = new ArrayList<>();
    }

    public BikeMapPresenter() {
        model = new BikeListServiceImpl();
    }

    @Override
    public void call(Object throwable) {
        onError((Throwable) throwable);
    }

    public void onError(Throwable e) {

    }

    public void setMap(AMap map) {
        this.map = map;
    }

    /**
     * OrderStateSubscriber hands both success and failure to the caller's callback, so the caller
     * decides what the page does.
     */
    public void queryOrderState(final ResultSubscriber<OrderStateBean> callback) {
        Map<String, String> param = BikeRequestParams.commonParams();
        model.getOrderState(param)
                .compose(IoMainTransformers.<RespResult<OrderStateBean>>ioMainTransformer())
                .compose(RespTransformers.<OrderStateBean>unwrapResult())
                .subscribe(new OrderStateSubscriber(this, callback));
    }

    public void queryNearbyBikes(LatLng latLng, int radius, String cityCode, String zoneCode) {
        // The incoming point is GCJ-02. It is converted so that the request carries WGS-84
        // longitude and latitude.
        LatLng wgsPoint = CoordinateTransform.getInstance().gcj02ToWgs84(latLng);
        Map<String, String> param = BikeRequestParams.nearbyZoneParams(
                wgsPoint.longitude, wgsPoint.latitude, radius, cityCode, zoneCode);
        model.getBikeList(param)
                .compose(IoMainTransformers.<RespResult<BikeListBean>>ioMainTransformer())
                .compose(RespTransformers.<BikeListBean>unwrapResult())
                .subscribe(new BikeListSubscriber(this));
    }



    public void queryRouteBikes(LatLng start, int radius, String cityCode, String zoneCode,
                                    LatLng target, String targetAddress, String targetCity, String targetDistrict) {
        LatLng wgsPoint1 = CoordinateTransform.getInstance().gcj02ToWgs84(start);
        LatLng wgsPoint2 = CoordinateTransform.getInstance().gcj02ToWgs84(target);
        // Straight-line distance in metres, taken from the unconverted points. The request gets
        // the converted points plus this distance.
        double distance = AMapUtils.calculateLineDistance(start, target);
        Map<String, String> param = BikeRequestParams.zoneRouteParams(wgsPoint1.longitude,
                wgsPoint1.latitude, radius, cityCode, zoneCode,
                wgsPoint2.longitude, wgsPoint2.latitude, targetAddress, targetCity, targetDistrict, distance);
        // Replies go to NearbyBikeSubscriber, not BikeListSubscriber.
        model.getBikeList(param)
                .compose(IoMainTransformers.<RespResult<BikeListBean>>ioMainTransformer())
                .compose(RespTransformers.<BikeListBean>unwrapResult())
                .subscribe(new NearbyBikeSubscriber(this));
    }

    /**
     * Removes the markers from the map, but leaves latLngs and mobiles as they are.
     */
    public void clearMarkers() {
        for (Marker marker: markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * The field now points at the given list. Old positions and markers are dropped, then one
     * marker is built for each mobile, in list order.
     */
    public void showMobiles(List<Mobile> mobiles) {
        this.mobiles = mobiles;
        latLngs.clear();
        clearMarkers();

        for (int i = 0; i < mobiles.size(); i ++) {
            Mobile mobile = mobiles.get(i);
            LatLng latLng = new LatLng(mobile.getLocalLatitude(), mobile.getLocalLongitude());
            latLngs.add(latLng);

            // Each marker gets its own inflated view, whose percent view is set from the bike's
            // getLeftElec.
            View view = LayoutInflater.from(activity).inflate(R.layout.view_marker, null);
            CirclePercentImageView markerView = (CirclePercentImageView)view.findViewById(R.id.view_marke);
            markerView.setProgress(mobile.getLeftElec());
            MarkerOptions option = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                    .icon(BitmapDescriptorFactory.fromView(view))
                    .position(latLng)
                    .snippet(null)
                    .draggable(true);
            // The bike is attached to its marker, and its list index is stored as the title, so
            // the third bike gets title "2". This lets a marker be traced back to its bike and to
            // its position in the list.
            final Marker marker = map.addMarker(option);
            marker.setObject(mobile);
            marker.setTitle(i + "");

            // Each marker grows from scale 0 to full size over 300 ms at a constant rate.
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(300);
            marker.setAnimation(animation);
            markers.add(marker);

            marker.startAnimation();
        }
    }

    public void selectMobile(Mobile mobile, int position) {
        view.showSelectedMobile(mobile, position);
    }


    public List<Mobile> getMobiles() {
        return mobiles;
    }

    /**
     * Renders a view to a bitmap. It measures the view with no size limit, lays it out at the
     * measured size, then builds and returns its drawing cache.
     */
    public static Bitmap toBitmap(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        return v.getDrawingCache();
    }
}
