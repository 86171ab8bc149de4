// Stand-in for AMap search (com.amap.api.services.help.Tip): one suggested place for typed text.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * This stub has no address or type code, which the real Tip also provides.
 */
public class Tip {

    private final String poiId, name, district, adcode;
    private final LatLonPoint point;

    public Tip(String poiId, String name, String district, String adcode, LatLonPoint point) {
        this.poiId = poiId;
        this.name = name;
        this.district = district;
        this.adcode = adcode;
        this.point = point;
    }

    public String getPoiID() {
        return poiId;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
