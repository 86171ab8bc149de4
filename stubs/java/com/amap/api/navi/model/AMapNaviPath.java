// Stand-in for AMap navi (com.amap.api.navi.model.AMapNaviPath): the calculated route (AMapNavi.getNaviPath()): a
// straight line from start to end, its length and time.
package com.amap.api.navi.model;

public class AMapNaviPath {

    /**
     * Unlike the SDK path, this one holds only its two end points, with no coordinate list or
     * steps.
     */
    private final NaviLatLng start, end;
    private final int allLength, allTime;

    public AMapNaviPath(NaviLatLng start, NaviLatLng end, int allLength, int allTime) {
        this.start = start;
        this.end = end;
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public NaviLatLng getStartPoint() {
        return start;
    }

    public NaviLatLng getEndPoint() {
        return end;
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Seconds. */
    public int getAllTime() {
        return allTime;
    }
}
