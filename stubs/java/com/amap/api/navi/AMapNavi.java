// Stand-in for AMap navi (com.amap.api.navi.AMapNavi, the older Navi SDK API): the navigation engine, on the main
// looper. A listener added gets onInitNaviSuccess; calculateWalkRoute/calculateRideRoute make the straight-line route
// (length from AMapUtils, time at 1.2 m/s walking, 4 m/s riding) and report onCalculateRouteSuccess plus a spoken
// summary (onGetNavigationText), or onCalculateRouteFailure(6 end / 10 start / 19 too far); startNavi reports
// onStartNavi, then every second onLocationChange (GPS mode: the device position of AMapLocationClient; emulator mode:
// moving along the line at the emulator speed) and onNaviInfoUpdate, and within 20 m of the end the guidance text and
// onArriveDestination.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    public static final int EmulatorNaviMode = 2;
    static final int ERROR_ENDPOINT = 6, ERROR_STARTPOINT = 10, ERROR_DISTANCE = 19;
    static final double WALK_SPEED = 1.2, RIDE_SPEED = 4.0, ARRIVE_RADIUS = 20;

    static AMapNavi instance;
    static final List<View> views = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private int emulatorSpeed = 60;
    private int naviType;
    AMapNaviPath path;
    NaviLatLng position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onInitNaviSuccess();
            }
        });
    }

    /** Speed of emulator navigation in km/h. */
    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, WALK_SPEED, 100000, "步行");
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, RIDE_SPEED, 500000, "骑行");
    }

    private boolean calculate(NaviLatLng from, NaviLatLng to, double speed, double limit, String how) {
        stopNavi();
        final int error;
        float length = 0;
        if (from == null) error = ERROR_STARTPOINT;
        else if (to == null) error = ERROR_ENDPOINT;
        else {
            length = distance(from, to);
            error = length > limit ? ERROR_DISTANCE : 0;
        }
        if (error != 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener l : listeners) l.onCalculateRouteFailure(error);
                }
            });
            return false;
        }
        path = new AMapNaviPath(from, to, Math.round(length), (int) Math.round(length / speed));
        position = from;
        invalidateViews();
        final String summary = how + "路线规划成功，全程" + metres(length) + "，大约需要" + minutes(path.getAllTime());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners) l.onCalculateRouteSuccess();
                for (AMapNaviListener l : listeners) l.onGetNavigationText(1, summary);
            }
        });
        return true;
    }

    /** The last calculated route, or null. */
    public AMapNaviPath getNaviPath() {
        return path;
    }

    public boolean startNavi(final int type) {
        if (path == null) return false;
        stopNavi();
        naviType = type;
        position = path.getStartPoint();
        final String text = "开始导航，沿当前道路直行" + metres(path.getAllLength()) + "到达目的地";
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners) l.onStartNavi(type);
                for (AMapNaviListener l : listeners) l.onGetNavigationText(1, text);
                step();
            }
        });
        return true;
    }

    /** One navigation second: move, report the position and progress, arrive within 20 m of the end. */
    private void step() {
        if (naviType == 0 || path == null) return;
        NaviLatLng end = path.getEndPoint();
        if (naviType == EmulatorNaviMode) {
            double left = distance(position, end), move = emulatorSpeed / 3.6;
            double f = left <= move ? 1 : move / left;
            position = new NaviLatLng(position.getLatitude() + (end.getLatitude() - position.getLatitude()) * f,
                    position.getLongitude() + (end.getLongitude() - position.getLongitude()) * f);
        } else {
            AMapLocation fix = AMapLocationClient.currentFix(false);
            position = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
        }
        invalidateViews();
        int left = Math.round(distance(position, end));
        for (AMapNaviListener l : listeners) l.onLocationChange(new AMapNaviLocation(position));
        // An empty NaviInfo is sent here, whereas AMap fills it with the remaining distance, the
        // remaining time and the current road.
        for (AMapNaviListener l : listeners) l.onNaviInfoUpdate(new NaviInfo());
        if (left > ARRIVE_RADIUS) {
            handler.postDelayed(tick, 1000);
            return;
        }
        for (AMapNaviListener l : listeners) l.onGetNavigationText(1, "您已到达目的地附近，本次导航结束");
        if (naviType == EmulatorNaviMode) for (AMapNaviListener l : listeners) l.onEndEmulatorNavi();
        for (AMapNaviListener l : listeners) l.onArriveDestination();
        for (AMapNaviListener l : listeners) l.onArriveDestination(new AMapNaviStaticInfo());
    }

    public void stopNavi() {
        naviType = 0;
        handler.removeCallbacks(tick);
    }

    /** Stops navigation and releases the engine; the next getInstance makes a new one. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        path = null;
        position = null;
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
        invalidateViews();
    }

    private static void invalidateViews() {
        for (View v : views) v.invalidate();
    }

    private static float distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    private static String metres(float m) {
        return m < 1000 ? Math.round(m) + "米" : String.format(java.util.Locale.US, "%.1f公里", m / 1000);
    }

    private static String minutes(int seconds) {
        return Math.max(1, Math.round(seconds / 60f)) + "分钟";
    }
}
