/*
 * Serializable result of ending a ride that also feeds the pay screen. The price parts and ride
 * summary are read through getters. cost, distance, duration, start and end time and the bike code
 * have setters only, so callers fill them in and nothing in this class reads them back.
 */
package com.welvanex.maplibrary.bean;

import java.io.Serializable;

/**
 * End of a ride (mapapi/endRide) and the pay screen input; locked 0 = not in a parking area.
 */
public class RouteFinishBean implements Serializable {
    /**
     * Compare with 0 to learn that the bike stands outside a parking area.
     */
    private int locked;
    private String orderId;
    private String bikeCode;
    private float price;
    /** km */
    private float ridingDistance;
    private String mobiledTime;
    /**
     * distancePrice and timePrice are separate float parts next to the total price; nothing here
     * checks that they add up to it.
     */
    private float distancePrice;
    private float timePrice;
    private String priceDesc;
    private float cost;
    private float distance;
    private int duration;
    private String startTime;
    private String endTime;

    public int getLocked() {
        return locked;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getRidingDistance() {
        return ridingDistance;
    }

    public String getMobiledTime() {
        return mobiledTime;
    }

    public float getDistancePrice() {
        return distancePrice;
    }

    public float getTimePrice() {
        return timePrice;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
