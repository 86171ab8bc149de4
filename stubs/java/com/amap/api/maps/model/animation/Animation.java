// Stand-in for AMap maps (com.amap.api.maps.model.animation.Animation): a marker animation's duration and interpolator;
// Marker.startAnimation plays it.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

    private long duration = 250;
    private Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** The interpolated fraction at the end of the animation (1 without an interpolator). */
    public float getEndFraction() {
        return interpolator == null ? 1f : interpolator.getInterpolation(1f);
    }
}
