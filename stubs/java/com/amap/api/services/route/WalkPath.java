// Stand-in for AMap search (com.amap.api.services.route.WalkPath): a walking route and its steps.
package com.amap.api.services.route;

import java.util.List;

public class WalkPath extends Path {

    private final List<WalkStep> steps;

    public WalkPath(float distance, long duration, List<WalkStep> steps) {
        super(distance, duration);
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
