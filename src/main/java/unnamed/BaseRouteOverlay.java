/*
 * Base for route overlays drawn on an AMap. Subclasses set map, startPoint and endPoint, then draw
 * through addMarker and addPolyline, which record what the map returns in markers and polylines.
 * clear, setVisible and zoomToFit then act on that recorded state and the two endpoints. The
 * create*Icon methods and the width and colour getters supply the styling that subclasses apply.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.welvanex.maplibrary.R;

import java.util.ArrayList;
import java.util.List;

public class BaseRouteOverlay {
    /**
     * Left null here, but addMarker, addPolyline and addStartEndMarkers dereference it, so a
     * subclass must assign it before drawing.
     */
    protected AMap map;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Subclasses read this when they build marker options, so markers created after
     * setVisible(false) start hidden.
     */
    protected boolean visible = true;
    private Context context;

    protected List<Marker> markers = new ArrayList<>();
    protected List<Polyline> polylines = new ArrayList<>();
    private Bitmap startBitmap, endBitmap, busBitmap, manBitmap, carBitmap;
    protected Marker startMarker;
    protected Marker endMarker;

    public BaseRouteOverlay(Context context) {
        this.context = context;
    }


    /**
     * Removes the start and end markers when present, then every recorded marker and polyline, and
     * finally recycles any held bitmaps.
     */
    public void clear() {

        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        recycleBitmaps();
    }

    public void recycleBitmaps() {
        // Each bitmap is nulled after recycling, so a second call skips it instead of recycling it
        // twice.
        if (startBitmap != null) {
            startBitmap.recycle();
            startBitmap = null;
        }
        if (endBitmap != null) {
            endBitmap.recycle();
            endBitmap = null;
        }
        if (busBitmap != null) {
            busBitmap.recycle();
            busBitmap = null;
        }
        if (manBitmap != null) {
            manBitmap.recycle();
            manBitmap = null;
        }
        if (carBitmap != null) {
            carBitmap.recycle();
            carBitmap = null;
        }

    }

    /**
     * Each call decodes the drawable again and returns a new descriptor.
     */
    protected BitmapDescriptor createStartIcon() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.ic_map_start));
    }

    protected BitmapDescriptor createEndIcon() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.ic_map_end));
    }

    protected BitmapDescriptor createBusIcon() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.amap_bus));
    }

    protected BitmapDescriptor createManIcon() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.amap_man));
    }

    protected BitmapDescriptor createCarIcon() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.amap_car));
    }

    /**
     * Decodes the same drawable as createCarIcon.
     */
    protected BitmapDescriptor createDefaultCarIcon() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.amap_car));
    }

    /**
     * Needs map, startPoint and endPoint set. The two markers are kept in startMarker and
     * endMarker, not in markers, so setVisible does not touch them, while clear does remove them.
     */
    protected void addStartEndMarkers() {
        startMarker = map.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(createStartIcon())
                .title("起点"));
        endMarker = map.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(createEndIcon())
                .title("终点"));
    }

    /**
     * Frames both endpoints with 120 dp of padding converted to pixels. It does nothing when
     * startPoint or map is null. Any Throwable, such as a null endPoint inside buildBounds, is
     * printed and the camera is left unchanged.
     */
    public void zoomToFit() {
        if (startPoint == null) {
            return;
        }
        if (map != null) {
            try {
                LatLngBounds bounds = buildBounds();
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, ScreenUtil.dip2px(AppContext.getContext(), 120)));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Spans only the two endpoints, and a null endPoint throws here.
     */
    protected LatLngBounds buildBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startPoint.latitude, startPoint.longitude));
        builder.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return builder.build();
    }

    /**
     * The flag is stored before the loop so that markers created later pick it up. Only recorded
     * markers are updated.
     */
    public void setVisible(boolean visible) {
        try {
            this.visible = visible;
            if (markers != null && markers.size() > 0 ) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * A null options is ignored and a null result is not recorded, so markers holds only real
     * markers for clear and setVisible.
     */
    protected void addMarker(MarkerOptions options) {

        if (options == null) {
            return;
        }
        Marker marker = map.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    /**
     * Same rules as addMarker: only non-null polylines are recorded, and that record is what lets
     * clear remove them later.
     */
    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }

        Polyline polyline = map.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }


    /**
     * Line width used by both BikeRouteOverlay and WalkRouteOverlay.
     */
    protected float getLineWidth() {
        return 18;
    }

    protected int getDefaultColor() {
        return Color.parseColor("#AFC5DD");
    }

    protected int getSecondaryColor() {
        return Color.parseColor("#537edc");// #537edc
    }

    protected int getTertiaryColor() {
        return Color.parseColor("#537edc");
    }

    /**
     * Returns the same colour as getDefaultColor. BikeRouteOverlay uses this one, while
     * WalkRouteOverlay uses getDefaultColor.
     */
    protected int getRideColor() {
        return Color.parseColor("#AFC5DD");
    }
}
