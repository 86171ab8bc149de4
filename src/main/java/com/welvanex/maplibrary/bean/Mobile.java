/*
 * Serializable record of one bike with getters only. Nothing in the class assigns its fields, so
 * their values come only from how the object is built.
 */
package com.welvanex.maplibrary.bean;

import java.io.Serializable;

/**
 * One bike of the nearby list; positions are GCJ-02, leftElec is the battery in percent.
 */
public class Mobile implements Serializable {
    private String bikeCode;
    private String bikeNo;
    private double localLatitude;
    /**
     * Paired with localLatitude to give the bike's position on the map.
     */
    private double localLongitude;
    private int leftElec;
    /** text of where the bike stands */
    private String location;
    private String priceDesc;
    /** km the battery still goes */
    private String leftMiles;
    /** set only when the list was asked towards a destination */
    private String targetAddressName;
    /**
     * Kept as text, like leftMiles; the class does no parsing or unit conversion.
     */
    private String minMiles;
    /**
     * A plain float with no rounding or formatting here; callers decide how to show it.
     */
    private float expectCost;

    public String getBikeCode() {
        return bikeCode;
    }

    public String getBikeNo() {
        return bikeNo;
    }

    public double getLocalLatitude() {
        return localLatitude;
    }

    public double getLocalLongitude() {
        return localLongitude;
    }

    public int getLeftElec() {
        return leftElec;
    }

    public String getLocation() {
        return location;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getLeftMiles() {
        return leftMiles;
    }

    public String getTargetAddressName() {
        return targetAddressName;
    }

    public String getMinMiles() {
        return minMiles;
    }

    public float getExpectCost() {
        return expectCost;
    }
}
