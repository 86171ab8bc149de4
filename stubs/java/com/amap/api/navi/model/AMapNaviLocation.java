// Stand-in for AMap navi (com.amap.api.navi.model.AMapNaviLocation): a position fix during navigation.
package com.amap.api.navi.model;

public class AMapNaviLocation {

    private final NaviLatLng coord;

    public AMapNaviLocation(NaviLatLng coord) {
        this.coord = coord;
    }

    public NaviLatLng getCoord() {
        return coord;
    }
}
