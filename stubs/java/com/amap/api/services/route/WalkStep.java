// Stand-in for AMap search (com.amap.api.services.route.WalkStep): one leg of a walking route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * This step has no distance or duration, which the real WalkStep also gives.
 */
public class WalkStep {

    private final String instruction, road, action;
    private final List<LatLonPoint> polyline;

    public WalkStep(String instruction, String road, String action, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.road = road;
        this.action = action;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
