// Stand-in for AMap maps (com.amap.api.maps.model.Polyline): a line on the map, drawn by MapView.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour and width are fixed once the polyline is built, while the real AMap Polyline also has
 * setColor and setWidth.
 */
public class Polyline {

    private final List<Polyline> owner;
    private final View mapView;
    private List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options, List<Polyline> owner, View mapView) {
        this.owner = owner;
        this.mapView = mapView;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        mapView.invalidate();
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }
}
