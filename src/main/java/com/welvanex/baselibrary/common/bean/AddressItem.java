/*
 * Serializable place record shared by search tips, saved addresses and the current location; the
 * two constructors fill coordinates, address texts and region codes, and the setters let the
 * address text and the home/company type change afterwards.
 */
package com.welvanex.baselibrary.common.bean;

import java.io.Serializable;

/**
 * A place: search tip (sourceType 1), saved address or current location (sourceType 3).
 * setting 0 means a saved home/company slot is empty; addressType 1 = home, 2 = company.
 */
public class AddressItem implements Serializable {
    private int sourceType;
    private double longitude;
    private double latitude;
    private String address;
    private String subAddress;
    private String poiId;
    private String cityCode;
    private String adCode;
    private String cityName;
    private String districtName;
    private int setting;
    private int addressType;

    /**
     * Tip constructor: delegates for the shared fields, then adds the poiId and copies subAddress
     * into districtName, which the shorter constructor leaves null.
     */
    public AddressItem(int sourceType, double longitude, double latitude, String address, String subAddress,
                       String poiId, String cityCode, String adCode) {
        this(sourceType, longitude, latitude, address, subAddress, cityCode, adCode);
        this.poiId = poiId;
        // Search tips pass their district as the sub address.
        this.districtName = subAddress;
    }

    /**
     * Sets setting to 1, marking a filled entry; poiId, cityName and districtName stay null, and
     * addressType stays 0 until setAddressType is called.
     */
    public AddressItem(int sourceType, double longitude, double latitude, String address, String subAddress,
                       String cityCode, String adCode) {
        this.sourceType = sourceType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.subAddress = subAddress;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.setting = 1;
    }

    public int getSourceType() {
        return sourceType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSubAddress() {
        return subAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getSetting() {
        return setting;
    }

    public int getAddressType() {
        return addressType;
    }

    /**
     * Only 1 (home) and 2 (company) have a meaning given in the class comment; any other value is
     * stored unchecked.
     */
    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }
}
