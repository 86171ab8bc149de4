/*
 * Loads one order's detail for the track page and frames the map camera on a list of track points.
 * fitMapToPoints takes the points' bounding box and gets a zoom from calcZoomLevel. It then
 * animates the camera to the box centre, moved south by latOffset. calcZoomLevel sets latOffset as
 * a side effect, so it must run before the centre is computed.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import java.util.Map;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.OrderDetail;
import com.welvanex.maplibrary.R;

import java.util.ArrayList;
import java.util.List;

public class TrackPresenter implements ErrorAction {

    OrderDetailView view;
    OrderDetailServiceImpl model;

    public TrackPresenter(OrderDetailView view) {
        this.view = view;
        model = new OrderDetailServiceImpl();
    }

    @Override
    public void call(Object throwable) {
        onError((Throwable) throwable);
    }

    public void onError(Throwable e) {

    }

    private final int defaultZoom = 15;
    private final int animDuration = 500;
    /**
     * Subtracted from the centre latitude. calcZoomLevel sets it to 0.003 or 0.005, and leaves it
     * unchanged when the default zoom is used.
     */
    double latOffset = 0;

    public void queryTrack(String orderId) {
        ((BaseActivity)view.getContext()).showError(R.string.loading_query);
        Map<String, String> param = BikeRequestParams.orderIdParams(orderId);
        model.getOrderDetail(param)
                .compose(IoMainTransformers.<RespResult<OrderDetail>>ioMainTransformer())
                .compose(RespTransformers.<OrderDetail>unwrapResult())
                .subscribe(new OrderDetailSubscriber(this));
    }

    public void fitMapToPoints(List<LatLng> latLngs, AMap map) {

        // An empty list leaves the camera where it is.
        if (latLngs.size() > 0) {
            double maxLng = latLngs.get(0).longitude;
            double maxLat = latLngs.get(0).latitude;
            double minLng = latLngs.get(0).longitude;
            double minLat = latLngs.get(0).latitude;
            for (int i=latLngs.size()-1;i>=0;i-- ) {
                LatLng latLng = latLngs.get(i);
                if (latLng.longitude > maxLng) {
                    maxLng = latLng.longitude;
                }
                if (latLng.longitude < minLng) {
                    minLng = latLng.longitude;
                }
                if (latLng.latitude > maxLat) {
                    maxLat = latLng.latitude;
                }
                if (latLng.latitude < minLat) {
                    minLat = latLng.latitude;
                }
            }
            int zoom = calcZoomLevel(maxLng, minLng, maxLat, minLat);
            // Centre of the box. For example, latitudes 30.00 and 30.02 with a 0.003 offset give
            // 30.007.
            double latMap = (maxLat + minLat) / 2 - latOffset;
            double lngMap = (maxLng + minLng) / 2;
            LatLng latLngMap = new LatLng(latMap, lngMap);
            CameraPosition position = new CameraPosition(latLngMap, zoom, 0, 0);
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position),
                    animDuration, null);
        }

    }
    /**
     * Picks the first distance step strictly greater than the box diagonal in metres. Steps 0 to 5
     * give 21 minus the index with offset 0.003, and later steps give 22 minus the index with
     * offset 0.005. For example, 80 m meets 100 at index 3 for zoom 18, and 3000 m meets 5000 at
     * index 8 for zoom 14. A single point gives 21, and 1,000,000 m or more gives 15.
     */
    private int calcZoomLevel(double maxLng, double minLng, double maxLat, double minLat) {
        int[] distances = new int[] {10, 25, 50, 100, 200, 500, 1000,2000,
                5000,10000, 20000,30000,50000, 100000,
                200000, 500000, 1000000};

        LatLng latLng1 = new LatLng(maxLat, maxLng);
        LatLng latLng2 = new LatLng(minLat, minLng);
        float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);

        for (int i = 0; i < distances.length; i ++) {
            if (distances[i] - distance > 0) {
                if (i < 6) {
                    latOffset = 0.003;
                    return 19 - i + 2;

                } else {
                    latOffset = 0.005;
                    return 19 - i + 3;
                }
            }
        }

        return defaultZoom;
    }

    /**
     * Copies each trace location's latitude and longitude into a new list, in the same order.
     */
    public List<LatLng> toLatLngs(List<TraceLocation> traceLocations) {
        List<LatLng> latLngs = new ArrayList<>();
        for (TraceLocation traceLocation : traceLocations) {
            latLngs.add(new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude()));
        }
        return latLngs;
    }
}
