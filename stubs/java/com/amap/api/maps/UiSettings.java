// Stand-in for AMap maps (com.amap.api.maps.UiSettings): switches for the map's built-in controls (the stand-in draws
// no controls, so they change nothing).
package com.amap.api.maps;

public final class UiSettings {

    /**
     * Empty body here, unlike AMap, where this shows or hides the control; the other setters below
     * are empty in the same way.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
