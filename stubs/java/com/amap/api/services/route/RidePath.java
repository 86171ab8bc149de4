// Stand-in for AMap search (com.amap.api.services.route.RidePath): a riding route and its steps.
package com.amap.api.services.route;

import java.util.List;

public class RidePath extends Path {

    private final List<RideStep> steps;

    public RidePath(float distance, long duration, List<RideStep> steps) {
        super(distance, duration);
        this.steps = steps;
    }

    public List<RideStep> getSteps() {
        return steps;
    }
}
