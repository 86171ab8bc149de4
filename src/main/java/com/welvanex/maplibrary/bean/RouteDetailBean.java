/*
 * Serializable snapshot of a ride in progress: ids, start and current positions, battery, price
 * and time text, and the track points. Setters exist only for the order id, bike code, start
 * position, price, time text and price text, so callers can fill these in or replace them. All
 * other fields are only read.
 */
package com.welvanex.maplibrary.bean;

import com.welvanex.baselibrary.common.bean.LatLngPoint;
import java.io.Serializable;
import java.util.List;

/**
 * Riding detail of mapapi/getRidingDetail; orderStatus 5 = ended by the server. Positions are GCJ-02.
 */
public class RouteDetailBean implements Serializable {
    private int orderStatus;
    private String orderId;
    private String bikeCode;
    private String bikeNo;
    /** start of the ride */
    private double latitude;
    /**
     * Paired with latitude as the ride's start position; both can be replaced through their
     * setters.
     */
    private double longitude;
    /** where the bike is now */
    private double currentLatitude;
    /**
     * Paired with currentLatitude. It has no setter, so only a newly built object carries a new
     * current position.
     */
    private double currentLongitude;
    /** battery in percent */
    private int elecQuality;
    /**
     * A float amount, next to priceDesc, which is text ready to show. Setting one does not update
     * the other.
     */
    private float price;
    /** shown as is, e.g. "12分钟" */
    private String mobiledTime;
    private String leftMiles;
    private String priceDesc;
    /** track so far, input of the trace correction */
    private List<LatLngPoint> routePoints;
    /**
     * cost, distance, duration, startTime and endTime have no setters and share their names with
     * OrderStateBean and RouteFinishBean.
     */
    private float cost;
    private float distance;
    private int duration;
    private String startTime;
    private String endTime;

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBikeCode() {
        return bikeCode;
    }

    public void setBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
    }

    public String getBikeNo() {
        return bikeNo;
    }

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

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public int getElecQuality() {
        return elecQuality;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getMobiledTime() {
        return mobiledTime;
    }

    public void setMobiledTime(String mobiledTime) {
        this.mobiledTime = mobiledTime;
    }

    public String getLeftMiles() {
        return leftMiles;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public List<LatLngPoint> getRoutePoints() {
        return routePoints;
    }

    public float getCost() {
        return cost;
    }

    public float getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
