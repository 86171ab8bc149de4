/*
 * Mutable serializable latitude/longitude pair for route points.
 */
package com.welvanex.baselibrary.common.bean;

import java.io.Serializable;

/**
 * One point of a ride route (GCJ-02).
 */
public class LatLngPoint implements Serializable {
    /**
     * Both fields stay 0.0 until set, so an unset point reads as 0,0.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
