/*
 * Holder of the poll status and order id with getters only; unlike most beans here, it is not
 * Serializable.
 */
package com.welvanex.maplibrary.bean;

/**
 * Unlock poll answer: status 0 = unlocked, with the new order id.
 */
public class IsunlockBean {
    private int status;
    private String orderId;

    public int getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }
}
