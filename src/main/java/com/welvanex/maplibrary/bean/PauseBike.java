/*
 * Holds only the bike status code from the bike-info answer, with a getter.
 */
package com.welvanex.maplibrary.bean;

/**
 * Bike state of mapapi/getBikeInfo: 12 = locked, 4 = unlocked.
 */
public class PauseBike {
    private int bikeStatus;

    public int getBikeStatus() {
        return bikeStatus;
    }
}
