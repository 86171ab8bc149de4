// Stand-in for AMap search (com.amap.api.services.route.BusRouteResult): result type of a bus route search (not requested by the app).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class BusRouteResult extends RouteResult {

    public BusRouteResult(LatLonPoint startPos, LatLonPoint targetPos) {
        super(startPos, targetPos);
    }
}
