/*
 * City list entry holding a name and an index letter.
 */
package com.welvanex.baselibrary.ui.weidge.citylist;

/**
 * A city of the city list: its name and the index letter it is grouped under (the IndexBar and
 * SectionDecoration read it).
 */
public class CityBean {
    private String cityName;
    private String index;

    public String getCityName() {
        return cityName;
    }

    /**
     * The upper-case index letter; "#" when the server sends none.
     */
    public String getIndex() {
        // Only the first character counts: an index of "beijing" gives "B", and null or "" gives
        // "#".
        return index == null || index.length() == 0 ? "#" : index.substring(0, 1).toUpperCase();
    }
}
