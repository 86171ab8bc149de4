/*
 * Serializable snapshot of the current order. orderId and bikeCode have setters so callers can
 * fill them in; all other fields are only read.
 */
package com.welvanex.maplibrary.bean;

import java.io.Serializable;

/**
 * Current order (orderapi/currentOrder): status 1 riding, 2 unpaid, 3 paused, other = none.
 */
public class OrderStateBean implements Serializable {
    private int status;
    private String orderId;
    private String bikeCode;
    private String bikeNo;
    /** minutes */
    private int mobiledTime;
    /**
     * price is a float, while priceDesc is text ready to show; nothing here keeps the two in step.
     */
    private float price;
    private String priceDesc;
    /** km */
    private float ridingDistance;
    /**
     * cost, distance, duration, startTime and endTime have no setters and carry the same names as
     * in RouteDetailBean and RouteFinishBean.
     */
    private float cost;
    private float distance;
    private int duration;
    private String startTime;
    private String endTime;

    public int getStatus() {
        return status;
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

    public int getMobiledTime() {
        return mobiledTime;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public float getRidingDistance() {
        return ridingDistance;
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
