/*
 * Draws one growing route line on an AMap. Points passed to addPoints accumulate in points, and
 * the whole list is pushed to a single Polyline, created on first use with the lazily built
 * options. clear removes that Polyline, so the next addPoints redraws everything collected. The
 * class also carries a trace status and two distances for callers; the drawing code never reads
 * them.
 */
package unnamed;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class RoutePolyline {
    /**
     * Trace status codes; the field starts at TRACE_STATUS_STARTED.
     */
    public static final int TRACE_STATUS_PROCESSING = 1;
    public static final int TRACE_STATUS_FINISHED = 2;
    public static final int TRACE_STATUS_FAILED = 3;
    public static final int TRACE_STATUS_STARTED = 4;
    // 连续坐标
    private List<LatLng> points = new ArrayList<>();
    /**
     * 路线图
     */
    private Polyline polyline;
    private PolylineOptions polylineOptions;
    private AMap map;
    /**
     * State of the trace request behind this line (one of the TRACE_STATUS values); only stored
     * and returned, the drawn width is set in ensureOptions.
     */
    private int traceStatus = TRACE_STATUS_STARTED;
    // Distances reported when the trace finishes.
    private int lineDistance;
    private int totalDistance;

    public RoutePolyline(AMap map) {
        this.map = map;
        ensureOptions();
    }

    /**
     * These points go into the options and are drawn at once, but they are not copied into points.
     */
    public RoutePolyline(AMap map, List<LatLng> points) {
        this.map = map;
        ensureOptions();
        polylineOptions.addAll(points);
        polyline = map.addPolyline(polylineOptions);
    }


    /**
     * Null or empty input is ignored. Otherwise the line is reset to the full list: adding [A,B]
     * then [C] shows A,B,C.
     */
    public void addPoints(List<LatLng> points) {
        if (points == null || points.size() == 0) {
            return;
        }
        this.points.addAll(points);
        ensureOptions();
        if (polyline == null) {
            polyline = this.map.addPolyline(polylineOptions);
        }
        polyline.setPoints(this.points);
    }

    /**
     * Takes the line off the map; the points list and options are left as they are, and the
     * next addPoints draws a new line.
     */
    public void clear() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /**
     * Moves the camera without animation to frame every given point with 20 px of padding. Null or
     * empty input leaves the camera alone, and an IllegalStateException from building the bounds
     * or moving the camera is printed.
     */
    public void zoomToPoints(List<LatLng> points) {

        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (points == null || points.size() == 0) {
            return;
        }
        for (LatLng latlngPoint : points) {
            builder.include(latlngPoint);
        }
        LatLngBounds bounds;
        try {
            bounds = builder.build();
            this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void zoomToRoute() {
        // Uses the points held in the options, not the points list.
        zoomToPoints(polylineOptions.getPoints());
    }

    /**
     * Builds the options once, with the same width and colour as BaseRouteOverlay's line width and
     * default colour, and returns that shared instance afterwards.
     */
    private PolylineOptions ensureOptions() {
        if (polylineOptions == null) {
            polylineOptions = new PolylineOptions();
            // 设置线的宽度
            polylineOptions.width(18);
            // 路径默认颜色
            polylineOptions.color(Color.parseColor("#AFC5DD"));
        }
        return polylineOptions;
    }

    public int getTraceStatus() {
        return traceStatus;
    }

    public void setTraceStatus(int traceStatus) {
        this.traceStatus = traceStatus;
    }

    public int getLineDistance() {
        return lineDistance;
    }

    public void setLineDistance(int lineDistance) {
        this.lineDistance = lineDistance;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }
}
