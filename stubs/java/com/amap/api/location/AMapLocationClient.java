// Stand-in for AMap location (com.amap.api.location.AMapLocationClient): the device's position. Between startLocation
// and stopLocation it reports, every option interval (or once), a fix at the system properties bike.lat / bike.lng
// (GCJ-02; default 30.274, 120.155 by West Lake in Hangzhou) with the address of the nearest Places entry, on the
// main looper. Tests move the device with System.setProperty("bike.lat"/"bike.lng", ...).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.isOnceLocation()) started = false;
            else handler.postDelayed(this, option.getInterval());
            if (listener != null) listener.onLocationChanged(currentFix(option.isNeedAddress()));
        }
    };

    /**
     * The context is ignored here; the real client uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The device position now (from the bike.lat / bike.lng system properties). */
    public static AMapLocation currentFix(boolean withAddress) {
        // currentFix is a helper of this stub, not a method of the real client, and reads the
        // system properties instead of any sensor.
        double lat = Double.parseDouble(System.getProperty("bike.lat", "30.274"));
        double lng = Double.parseDouble(System.getProperty("bike.lng", "120.155"));
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        if (withAddress) {
            Places.Place place = Places.nearest(lat, lng);
            fix.country = "中国";
            fix.province = Places.PROVINCE;
            fix.city = Places.CITY;
            fix.cityCode = Places.CITY_CODE;
            fix.district = place.district;
            fix.adCode = place.adCode;
            fix.road = place.road;
            fix.poiName = place.name;
            fix.address = place.addressNear(lat, lng);
        }
        return fix;
    }
}
