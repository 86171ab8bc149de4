// Stand-in for AMap maps (com.amap.api.maps.model.MyLocationStyle): how the my-location dot and its accuracy ring look.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int radiusFillColor = 0x220000ff;
    private float strokeWidth = 1f;

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
