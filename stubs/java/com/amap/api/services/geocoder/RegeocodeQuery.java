// Stand-in for AMap search (com.amap.api.services.geocoder.RegeocodeQuery): a reverse-geocoding request (the answer is
// the nearest place, so radius and coordinate type change nothing).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
