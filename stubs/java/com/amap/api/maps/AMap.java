// Stand-in for AMap maps (com.amap.api.maps.AMap, 3dmap 8.x): the map of a MapView. Keeps the camera, markers,
// polylines and circles; camera updates call OnCameraChangeListener (onCameraChange now, onCameraChangeFinish and the
// CancelableCallback once the animation time has passed) on the main looper, as the real map does.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    /**
     * Only the normal map type and LOCATE tracking are defined; the real class also has satellite,
     * night and other map types and follow and rotate tracking modes.
     */
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection(this);
    private final UiSettings uiSettings = new UiSettings();
    // the real SDK opens on Beijing at zoom 10
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private Runnable pendingFinish;
    private CancelableCallback pendingCallback;
    private OnCameraChangeListener cameraListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled, sourceActive;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    Location myLocation;

    AMap(MapView view) {
        this.view = view;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        changeCamera(update, durationMs, callback);
    }

    /** A new move cancels an unfinished animation (its callback gets onCancel and it reports no finish). */
    private void changeCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        if (pendingFinish != null) {
            handler.removeCallbacks(pendingFinish);
            pendingFinish = null;
            if (pendingCallback != null) pendingCallback.onCancel();
        }
        camera = update.apply(camera, width(), height());
        view.invalidate();
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) cameraListener.onCameraChange(moved);
            }
        });
        pendingCallback = callback;
        pendingFinish = new Runnable() {
            @Override
            public void run() {
                pendingFinish = null;
                pendingCallback = null;
                if (cameraListener != null) cameraListener.onCameraChangeFinish(camera);
                if (callback != null) callback.onFinish();
            }
        };
        handler.postDelayed(pendingFinish, Math.max(0, durationMs));
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in draws one kind of map. */
    public void setMapType(int type) {
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, projection, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, view);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles, view);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
        view.invalidate();
    }

    /** The visible markers whose position is inside the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        for (Marker m : markers) {
            Point p = projection.toScreenLocation(m.getPosition());
            if (m.isVisible() && p.x >= 0 && p.y >= 0 && p.x <= width() && p.y <= height()) onScreen.add(m);
        }
        return onScreen;
    }

    /** Draws the map view into a bitmap and reports it (status 1: fully drawn) on the main looper. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    // ---- listeners ----

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The stand-in opens no info windows. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    /**
     * A tap on a marker (stand-in helper; MapView's touch handling uses it too): the click listener gets it, and when
     * it does not consume the tap the camera moves to the marker, as the real map's default does.
     */
    public boolean performMarkerClick(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return true;
        changeCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing)), 250, null);
        return false;
    }

    /** A tap on the map at a screen point (stand-in helper): the touched marker, else OnMapClickListener. */
    public void performClick(Point point) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (view.hit(markers.get(i), point)) {
                performMarkerClick(markers.get(i));
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(point));
    }

    void dispatchTouch(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
    }

    /** Pans the camera by a drag of (dx, dy) pixels; finish says whether the finger is up. */
    void pan(float dx, float dy, boolean finish) {
        LatLng target = projection.fromScreenLocation(new Point(Math.round(width() / 2f - dx), Math.round(height() / 2f - dy)));
        changeCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing)), 0, null);
        if (!finish) handler.removeCallbacks(pendingFinish);
    }

    // ---- my location ----

    /** MapView draws the my-location dot in one look. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setLocationSource(LocationSource source) {
        if (sourceActive && locationSource != null) locationSource.deactivate();
        sourceActive = false;
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Turning this off deactivates the source but keeps myLocation, so MapView goes on drawing
        // the last dot; the real map hides the dot.
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    /** Activates the location source while my-location is on; its fixes place the blue dot (LOCATE centres once). */
    void updateLocationSource() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    boolean first = myLocation == null;
                    myLocation = location;
                    view.invalidate();
                    // Only LOCATE is acted on, and only for the first fix; any other type just
                    // draws the dot, whereas the real follow modes keep moving the camera with
                    // each fix.
                    if (first && myLocationType == LOCATION_TYPE_LOCATE) {
                        moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom, 0, 0)));
                    }
                }
            });
        } else if ((!myLocationEnabled || view.destroyed) && sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }
}
