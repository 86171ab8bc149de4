/*
 * Serializable details, with getters only, of the bike shown before unlocking. leftElec is a
 * number, while leftMiles and priceDesc are text.
 */
package com.welvanex.maplibrary.bean;

import java.io.Serializable;

/**
 * Bike shown before unlocking; status 1 = faulty bike.
 */
public class OpenBikeBean implements Serializable {
    private String bikeCode;
    private String bikeNo;
    private String priceDesc;
    private int leftElec;
    private String leftMiles;
    private int status;

    public String getBikeCode() {
        return bikeCode;
    }

    public String getBikeNo() {
        return bikeNo;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public int getLeftElec() {
        return leftElec;
    }

    public String getLeftMiles() {
        return leftMiles;
    }

    /**
     * Compare with 1 to detect a faulty bike before offering to unlock it.
     */
    public int getStatus() {
        return status;
    }
}
