// Stand-in for AMap maps (com.amap.api.maps.Projection): screen pixels <-> coordinates for the map's current camera,
// Web Mercator (256-pixel world at zoom 0) centred on the camera target, north up.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * Camera tilt and bearing are ignored here, unlike AMap, whose projection follows a tilted or
     * rotated camera; pixels map as if the map lay flat.
     */
    public Point toScreenLocation(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double x = map.width() / 2.0 + worldX(p.longitude, c.zoom) - worldX(c.target.longitude, c.zoom);
        double y = map.height() / 2.0 + worldY(p.latitude, c.zoom) - worldY(c.target.latitude, c.zoom);
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        CameraPosition c = map.getCameraPosition();
        double x = worldX(c.target.longitude, c.zoom) + p.x - map.width() / 2.0;
        double y = worldY(c.target.latitude, c.zoom) + p.y - map.height() / 2.0;
        return new LatLng(latitude(y, c.zoom), longitude(x, c.zoom));
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.width(), h = map.height();
        LatLng nearLeft = fromScreenLocation(new Point(0, h)), nearRight = fromScreenLocation(new Point(w, h));
        LatLng farLeft = fromScreenLocation(new Point(0, 0)), farRight = fromScreenLocation(new Point(w, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double lng, float zoom) {
        return (lng + 180) / 360 * worldSize(zoom);
    }

    static double worldY(double lat, float zoom) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double longitude(double x, float zoom) {
        return x / worldSize(zoom) * 360 - 180;
    }

    static double latitude(double y, float zoom) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / worldSize(zoom))));
    }
}
