/*
 * Row of the order list with getters only: time, start and end addresses, distance and price. It
 * is not Serializable.
 */
package com.welvanex.maplibrary.bean;

/**
 * One row of orderapi/orderList.
 */
public class OrderItem {
    private String orderId;
    /**
     * Kept as text; no format is enforced here, so callers show or parse it themselves.
     */
    private String orderTime;
    private String startAddress;
    private String endAddress;
    /** km */
    private float totalDistance;
    /** yuan */
    private float totalPrice;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public float getTotalPrice() {
        // A plain float; the class does no rounding, so callers format it for display.
        return totalPrice;
    }
}
