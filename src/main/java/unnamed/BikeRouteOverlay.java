/*
 * Draws a cycling route on an AMap as one polyline in the ride colour, plus a marker at the start
 * of each step. addToMap builds a single PolylineOptions in order (startPoint, every step's
 * points, then endPoint) and hands it to the base class. The base class records the map's polyline
 * and markers for clear and setVisible. Unlike WalkRouteOverlay, it adds no start or end markers.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.List;

public class BikeRouteOverlay extends BaseRouteOverlay {

    private RidePath ridePath;
    private BitmapDescriptor icon = null;
    private PolylineOptions polylineOptions;

    /**
     * The service-layer points are converted to map LatLng once here. start and end must be
     * non-null, or MapUtils.toLatLng throws.
     */
    public BikeRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context);
        this.map = amap;
        this.ridePath = path;
        startPoint = MapUtils.toLatLng(start);
        endPoint = MapUtils.toLatLng(end);
    }

    /**
     * 添加线段颜色等
     */
    public void addToMap() {
        // Must run first, because it creates the options that every later step appends to.
        prepareLine();
        try {
            List<RideStep> list = ridePath.getSteps();
            RideStep step;
            final int size = list.size();
            // Example: start S, steps with points [a,b] and [c,d], and end E give the line
            // S,a,b,c,d,E.
            polylineOptions.add(startPoint);
            for (int i = 0; i < size; i++) {
                step = list.get(i);
                // The marker sits on the step's first point. A step with an empty polyline throws
                // here; the catch then skips the line, while markers already added stay on the
                // map.
                addStepMarker(step, MapUtils.toLatLng(step.getPolyline().get(0)));
                addStepPolyline(step);
            }
            polylineOptions.add(endPoint);
            commitLine();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * 相邻路段首尾不相连时补一段连线
     */
    private void drawStepConnector(RideStep lastStep, RideStep step) {
        LatLonPoint lastPoint = getStepEnd(lastStep);
        LatLonPoint firstPoint = getStepStart(step);
        if (!lastPoint.equals(firstPoint)) {
            drawSegment(lastPoint, firstPoint);
        }
    }

    private LatLonPoint getStepEnd(RideStep path) {
        return path.getPolyline().get(path.getPolyline().size() - 1);

    }

    private LatLonPoint getStepStart(RideStep path) {
        return path.getPolyline().get(0);
    }

    private void drawSegment(LatLonPoint start, LatLonPoint end) {
        LatLng startLatLng = MapUtils.toLatLng(start);
        LatLng endLatLng = MapUtils.toLatLng(end);
        addSegment(startLatLng, endLatLng);
    }
    private void addSegment(LatLng start, LatLng end) {
        polylineOptions.add(start, end);
    }
    /**
     * 添加路段的坐标点
     */
    private void addStepPolyline(RideStep step) {
        // Converts and appends the step's points in order; an empty list adds nothing.
        List<LatLonPoint> list = step.getPolyline();
        final int size = list.size();
        if (size > 0) {
            List<LatLng> pointList = MapUtils.toLatLngList(list);
            polylineOptions.addAll(pointList);
        }
    }

    private void addStepMarker(RideStep path, LatLng latlngPoint) {
        // The title holds the step's action and road on two lines, and the snippet holds the
        // instruction. The anchor centres the icon on the point, and visibility follows the
        // current flag.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latlngPoint)
                .title("方向:" + path.getAction() + "\n" + "道路:"
                        + path.getRoad()).snippet(path.getInstruction())
                .visible(visible).anchor(0.5f, 0.5f).icon(icon);
        addMarker(markerOptions);
    }
    private void prepareLine() {
        // The icon is decoded only on the first call and reused afterwards.
        if (icon == null) {
            icon = createDefaultCarIcon();
        }
        polylineOptions = null;
        // A fresh options object is made on each call, so calling addToMap again builds a separate
        // line rather than extending the old one.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getRideColor()).width(getLineWidth());
    }
    private void commitLine() {
        addPolyline(polylineOptions);
    }

}
