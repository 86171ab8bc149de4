// Stand-in for AMap maps (com.amap.api.maps.LocationSource): the app's supplier of my-location fixes to the map.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
