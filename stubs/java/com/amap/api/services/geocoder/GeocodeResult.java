// Stand-in for AMap search (com.amap.api.services.geocoder.GeocodeResult): result type of forward geocoding (not requested by the app).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
