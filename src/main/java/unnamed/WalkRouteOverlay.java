/*
 * Draws a walking route on an AMap: one polyline in the default colour through startPoint, every
 * step's points and endPoint, a man-icon marker at the start of each step, and the start and end
 * markers. All drawing goes through the base class, so clear, setVisible and zoomToFit handle
 * everything it adds.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

public class WalkRouteOverlay extends BaseRouteOverlay {


    private WalkPath walkPath;
    private PolylineOptions polylineOptions;
    private BitmapDescriptor icon = null;


    public WalkRouteOverlay(Context context, AMap amap, WalkPath walkPath, LatLonPoint startPoint, LatLonPoint endPoint) {
        super(context);
        this.map = amap;
        this.walkPath = walkPath;
        // Converted once to map LatLng; null points make toLatLng throw.
        this.startPoint = MapUtils.toLatLng(startPoint);
        this.endPoint = MapUtils.toLatLng(endPoint);
    }


    public void addToMap() {
        prepareLine();
        try {
            List<WalkStep> list = walkPath.getSteps();
            WalkStep step;
            final int size = list.size();
            // Example: start S, steps [a,b] and [c,d], and end E give the line S,a,b,c,d,E.
            polylineOptions.add(this.startPoint);
            for (int i = 0; i < size; i++) {
                step = list.get(i);
                // A step with no points throws here. The catch then skips the start and end
                // markers and the line, while step markers already added remain.
                addStepMarker(step, MapUtils.toLatLng(step.getPolyline().get(0)));
                addStepPolyline(step);
            }
            polylineOptions.add(this.endPoint);
            // Added before the line is committed, so a failure here leaves no line on the map.
            addStartEndMarkers();
            commitLine();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void drawStepConnector(WalkStep lastStep, WalkStep step) {
        LatLonPoint lastPoint = getStepEnd(lastStep);
        LatLonPoint firstPoint = getStepStart(step);
        if (!lastPoint.equals(firstPoint)) {
            drawSegment(lastPoint, firstPoint);
        }
    }

    private LatLonPoint getStepEnd(WalkStep path) {
        return path.getPolyline().get(path.getPolyline().size() - 1);

    }

    private LatLonPoint getStepStart(WalkStep path) {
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

    private void addStepPolyline(WalkStep step) {
        // Appends the step's points in order; an empty list adds nothing.
        List<LatLonPoint> list = step.getPolyline();
        final int size = list.size();
        if (size > 0) {
            List<LatLng> pointList = MapUtils.toLatLngList(list);
            polylineOptions.addAll(pointList);
        }
    }

    private void addStepMarker(WalkStep path, LatLng latlngPoint) {
        // The marker title holds the action and road on two lines and the snippet holds the
        // instruction. The marker is centred on the point and its visibility follows the current
        // flag.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latlngPoint)
                .title("方向:" + path.getAction() + "\n" + "道路:"
                        + path.getRoad())
                .snippet(path.getInstruction())

                .visible(visible).anchor(0.5f, 0.5f).icon(icon);
        addMarker(markerOptions);
    }

    private void prepareLine() {
        // The man icon is decoded once and reused by later calls.
        if (icon == null) {
            icon = createManIcon();
        }
        // New options are made on every call, so another addToMap builds a second, separate line.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getDefaultColor()).width(getLineWidth());
    }

    private void commitLine() {
        addPolyline(polylineOptions);
    }
}
