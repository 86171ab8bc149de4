// Stand-in for AMap search (com.amap.api.services.route.DriveRouteResult): result type of a drive route search (not requested by the app).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class DriveRouteResult extends RouteResult {

    public DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos) {
        super(startPos, targetPos);
    }
}
