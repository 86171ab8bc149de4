// Stand-in for AMap maps (com.amap.api.maps.model.Circle): a circle of a radius in metres on the map, drawn by MapView.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

/**
 * Fill colour, stroke colour and stroke width are fixed once the circle is built, while the real
 * AMap Circle also has setters for them.
 */
public final class Circle {

    private final List<Circle> owner;
    private final View mapView;
    private LatLng center;
    private double radius;
    private final int fillColor, strokeColor;
    private final float strokeWidth;

    public Circle(CircleOptions options, List<Circle> owner, View mapView) {
        this.owner = owner;
        this.mapView = mapView;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        mapView.invalidate();
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
        mapView.invalidate();
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }
}
