/*
 * Converts coordinates either through the map SDK's CoordinateConverter or through a local offset
 * formula. transformLat and transformLon compute polynomial-plus-sine offsets relative to
 * longitude 105 and latitude 35. wgs84ToGcj02Raw and wgs84ToGcj02 scale those offsets into degrees
 * and add them, skipping any point that isOutOfChina places outside its box. gcj02ToWgs84
 * approximates the reverse in one step by reusing the forward shift.
 */
package unnamed;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

/**
 * WGS-84 与 GCJ-02 坐标转换
 */
public class CoordinateTransform {

    /**
     * Created on the first getInstance call; the constructor is public, so separate instances may
     * also exist.
     */
    private static CoordinateTransform instance;
    public double xPi;
    public double earthRadius;
    /**
     * Squared eccentricity used in the 1 - e² sin²(lat) term that sets both radius factors in the
     * forward conversions.
     */
    public double eccentricitySq;
    private double pi;

    public static CoordinateTransform getInstance() {
        if (instance == null) {
            instance = new CoordinateTransform();
        }
        return instance;
    }

    /**
     * 用高德 SDK 将谷歌坐标转换为高德坐标
     */
    public LatLng googleToAmap(LatLng location) {
        // A new converter is made on every call and told the input is Google coordinates before
        // the point is supplied and converted.
        CoordinateConverter converter = new CoordinateConverter(AppContext.get());
        converter.from(CoordinateConverter.CoordType.GOOGLE);
        converter.coord(location);
        return converter.convert();
    }

    public CoordinateTransform() {
        xPi = 52.35987755982988;
        pi = 3.141592653589793;
        earthRadius = 6378245.0; // 地球半径
        eccentricitySq = 0.006693421622965943;
    }

    /**
     * 纬度偏移量
     */
    public double transformLat(double x, double y) {
        // At both call sites x is longitude minus 105 and y is latitude minus 35; the raw value is
        // scaled into degrees by the callers.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * longitude 经度偏移量
     */
    public double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0
                * pi)) * 2.0 / 3.0;
        return ret;
    }

    public double[] wgs84ToGcj02Raw(double lat, double lon) {
        // Points outside the box come back unchanged, in the same lat, lon order as a shifted
        // result.
        if (this.isOutOfChina(lat, lon)) return new double[]{lat, lon};
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        // magic becomes 1 - e² sin²(lat); together with its square root it forms the meridian and
        // prime-vertical radius factors that turn the raw offsets into degrees.
        magic = 1 - eccentricitySq * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((earthRadius * (1 - eccentricitySq)) / (magic * sqrtMagic) * pi);
        // The longitude divisor includes cos(lat), so the same raw offset gives a larger shift in
        // degrees at higher latitude.
        dLon = (dLon * 180.0) / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{lat + dLat, lon + dLon};
    }

    /**
     * 判断经纬度是否超出国内范围
     */
    public boolean isOutOfChina(double lat, double lon) {
        // A rectangle test only, so any point inside both ranges is shifted wherever it actually
        // lies.
        if (lon < 72.004 || lon > 137.8347) return true;
        if (lat < 0.8293 || lat > 55.8271) return true;
        return false;
    }

    /**
     * Same arithmetic as wgs84ToGcj02Raw, but for a point outside the box it returns the same
     * LatLng object rather than a new one.
     */
    public LatLng wgs84ToGcj02(LatLng point) {
        double lat = point.latitude;
        double lng = point.longitude;
        if (isOutOfChina(lat, lng)) return point;
        double dlat = transformLat(lng - 105.0, lat - 35.0);
        double dlng = transformLon(lng - 105.0, lat - 35.0);
        double radlat = lat / 180.0 * pi;
        double magic = Math.sin(radlat);
        magic = 1 - eccentricitySq * magic * magic;
        double sqrtmagic = Math.sqrt(magic);
        dlat = (dlat * 180.0) / ((earthRadius * (1 - eccentricitySq)) / (magic * sqrtmagic) * pi);
        dlng = (dlng * 180.0) / (earthRadius / sqrtmagic * Math.cos(radlat) * pi);
        double mglat = lat + dlat;
        double mglng = lng + dlng;

        return new LatLng(mglat, mglng);
    }

    public LatLng gcj02ToWgs84(LatLng gcj_point) {
        double gcj_lat = gcj_point.latitude;
        double gcj_lng = gcj_point.longitude;
        // Treats the input as if it were WGS-84 to estimate the local shift d, then subtracts it:
        // if the forward step maps G to G+d, the result is G-d. For a point outside the box this
        // yields the input coordinates, because the raw call returns them unchanged.
        double[] doubles = wgs84ToGcj02Raw(gcj_lat, gcj_lng);
        double lon = gcj_lng * 2 - doubles[1];
        double lat = gcj_lat * 2 - doubles[0];
        return new LatLng(lat, lon);
    }
}
