// Stand-in for AMap search (com.amap.api.services.route.DriveRouteResult): result type of a drive route search; the app only receives it in listener methods it leaves empty.
package com.amap.api.services.route;

public class DriveRouteResult {
}
