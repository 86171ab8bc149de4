/*
 * Serializable summary of an order: time and speed as text, price and distance as floats, plus the
 * route points.
 */
package com.welvanex.baselibrary.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Summary and route of a finished order.
 */
public class OrderDetail implements Serializable {
    private String totalTime;
    private float totalPrice;
    private float totalDistance;
    private String speed;
    private List<LatLngPoint> routeList;

    public String getTotalTime() {
        return totalTime;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public String getSpeed() {
        return speed;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set.
     */
    public List<LatLngPoint> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<LatLngPoint> routeList) {
        this.routeList = routeList;
    }
}
