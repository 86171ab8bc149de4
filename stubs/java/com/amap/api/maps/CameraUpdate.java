// Stand-in for AMap maps (com.amap.api.maps.CameraUpdate): a camera change (a new position, a zoom, or a box to fit)
// that AMap applies to its current camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    private final CameraPosition position;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, Float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, for a map of width x height pixels. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return new CameraPosition(position.target, clampZoom(position.zoom), position.tilt, position.bearing);
        }
        if (zoom != null) {
            return new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing);
        }
        // fit the box: centre it and take the largest zoom at which it fits inside the padded view
        double x1 = Projection.worldX(bounds.southwest.longitude, 0), x2 = Projection.worldX(bounds.northeast.longitude, 0);
        double y1 = Projection.worldY(bounds.northeast.latitude, 0), y2 = Projection.worldY(bounds.southwest.latitude, 0);
        LatLng center = new LatLng(Projection.latitude((y1 + y2) / 2, 0), Projection.longitude((x1 + x2) / 2, 0));
        double scale = Math.min(Math.max(1, width - 2 * padding) / Math.max(x2 - x1, 1e-9),
                Math.max(1, height - 2 * padding) / Math.max(y2 - y1, 1e-9));
        return new CameraPosition(center, clampZoom((float) (Math.log(scale) / Math.log(2))), 0, 0);
    }

    private static float clampZoom(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }
}
