// Stand-in for AMap location (com.amap.api.location.AMapLocation): a fix (an android.location.Location) with the
// address parts AMap adds and an error code (0 = success).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_TYPE_GPS = 1;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    int locationType = LOCATION_TYPE_GPS;
    /**
     * These fields are package-private and filled only by AMapLocationClient.currentFix; the real
     * class offers public setters such as setCountry and setCity.
     */
    String country = "", province = "", city = "", district = "", road = "", address = "", poiName = "", adCode = "", cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getRoad() {
        return road;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
