/*
 * Serializable holder of the list type and the bikes. type has a setter; the bike list is only
 * read here.
 */
package com.welvanex.maplibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Nearby bikes answer of mapapi/nearbyBikeList: type 1/2 picks the map tip, mobiles are the bikes.
 */
public class BikeListBean implements Serializable {
    private int type;
    private List<Mobile> mobiles;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Can be null when no list was given; nothing here replaces it with an empty list.
     */
    public List<Mobile> getMobiles() {
        return mobiles;
    }
}
