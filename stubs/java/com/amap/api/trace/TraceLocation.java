// Stand-in for AMap trace (com.amap.api.trace.TraceLocation): one recorded track point (speed and time change nothing
// in the stand-in's correction).
package com.amap.api.trace;

public class TraceLocation {

    private double latitude, longitude;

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

    /**
     * Speed and time are dropped here; the real TraceLocation keeps both.
     */
    public void setSpeed(float speed) {
    }

    public void setTime(long time) {
    }
}
