// Stand-in for AMap search (com.amap.api.services.route.RouteSearch): walking and riding routes computed as the straight
// line between the two points (length from AMapUtils, duration at 1.2 m/s walking, 4 m/s riding), code 1000,
// delivered on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {

    static final double WALK_SPEED = 1.2, RIDE_SPEED = 4.0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** The two points of a walking or riding query (the straight line has no modes to choose from). */
    static class RouteQuery {
        private final FromAndTo fromAndTo;

        RouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class WalkRouteQuery extends RouteQuery {
        /**
         * The mode is ignored in this stub, while the SDK uses it to pick the kind of walking
         * route.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            super(fromAndTo);
        }
    }

    public static class RideRouteQuery extends RouteQuery {
        /**
         * The mode is ignored here, unlike the SDK, which uses it to choose among riding routes.
         */
        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            super(fromAndTo);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns one single-step path and never throws, whereas the SDK queries the network
     * and throws AMapException on failure.
     */
    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) {
        LatLonPoint a = query.getFromAndTo().getFrom(), b = query.getFromAndTo().getTo();
        float d = distance(a, b);
        WalkStep step = new WalkStep(instruction("步行", d), "", "直行", Arrays.asList(a, b));
        return new WalkRouteResult(a, b, Collections.singletonList(new WalkPath(d, Math.round(d / WALK_SPEED),
                Collections.singletonList(step))));
    }

    public RideRouteResult calculateRideRoute(RideRouteQuery query) {
        LatLonPoint a = query.getFromAndTo().getFrom(), b = query.getFromAndTo().getTo();
        float d = distance(a, b);
        RideStep step = new RideStep(instruction("骑行", d), "", "直行", Arrays.asList(a, b));
        return new RideRouteResult(a, b, Collections.singletonList(new RidePath(d, Math.round(d / RIDE_SPEED),
                Collections.singletonList(step))));
    }

    /**
     * The route is computed on the calling thread before posting, while the SDK searches on a
     * worker thread.
     */
    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final WalkRouteResult result = calculateWalkRoute(query);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onWalkRouteSearched(result, 1000);
            }
        });
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        final RideRouteResult result = calculateRideRoute(query);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRideRouteSearched(result, 1000);
            }
        });
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    private static String instruction(String how, float metres) {
        return how + Math.round(metres) + "米到达终点";
    }
}
