// Stand-in for AMap search (com.amap.api.services.route.Path): length (metres) and duration (seconds) of a route.
package com.amap.api.services.route;

public class Path {

    private final float distance;
    private final long duration;

    public Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
