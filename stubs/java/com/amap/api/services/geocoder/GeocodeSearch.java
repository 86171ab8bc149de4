// Stand-in for AMap search (com.amap.api.services.geocoder.GeocodeSearch): reverse geocoding answered from the
// nearest entry of the Places table (formatted address, adCode, cityCode 0571), result code 1000,
// delivered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public final class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Never fails here and reads only the place table; the SDK method runs a blocking network
     * search and throws AMapException when it fails.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        Places.Place place = Places.nearest(p.getLatitude(), p.getLongitude());
        return new RegeocodeAddress(place.addressNear(p.getLatitude(), p.getLongitude()), Places.CITY_CODE, place.adCode);
    }

    /**
     * The address is worked out on the calling thread before the post, whereas the SDK searches on
     * a worker thread.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(getFromLocation(query));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
