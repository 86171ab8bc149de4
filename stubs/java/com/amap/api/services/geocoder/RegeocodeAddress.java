// Stand-in for AMap search (com.amap.api.services.geocoder.RegeocodeAddress): the address found for a point.
package com.amap.api.services.geocoder;

/**
 * Only the formatted address, city code and ad code exist here, while the real RegeocodeAddress
 * also gives province, city, district, POIs and roads.
 */
public final class RegeocodeAddress {

    private final String formatAddress, cityCode, adCode;

    public RegeocodeAddress(String formatAddress, String cityCode, String adCode) {
        this.formatAddress = formatAddress;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
