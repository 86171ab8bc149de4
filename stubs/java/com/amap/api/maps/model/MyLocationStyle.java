// Stand-in for AMap maps (com.amap.api.maps.model.MyLocationStyle): how the my-location dot and its accuracy ring look
// (MapView draws the dot in one look, so the settings change nothing).
package com.amap.api.maps.model;

public class MyLocationStyle {

    /**
     * Ignored here; in AMap this sets the fill colour of the accuracy circle, and strokeWidth sets
     * its border.
     */
    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
