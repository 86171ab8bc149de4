// Stand-in for AMap search (com.amap.api.services.route.BusRouteResult): result type of a bus route search; the app only receives it in listener methods it leaves empty.
package com.amap.api.services.route;

public class BusRouteResult {
}
