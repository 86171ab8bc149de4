// Stand-in for AMap maps (com.amap.api.maps.MapView): the map widget (a FrameLayout). Draws a plain street-grid
// background, circles, polylines, markers and the my-location dot of its AMap at their projected pixels; drags pan
// the camera and taps reach markers or the map-click listener.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean destroyed;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    /**
     * Only this constructor exists here; the real view also has MapView(Context) and
     * MapView(Context, AMapOptions).
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        BitmapDescriptorFactory.setContext(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    /**
     * onResume, onPause and onSaveInstanceState do nothing here and onCreate ignores its bundle;
     * the real view pauses and resumes its rendering and saves and restores map state.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        map.handler.removeCallbacksAndMessages(null);
        map.updateLocationSource();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = map.width(), h = map.height();
        Projection projection = map.getProjection();
        canvas.drawColor(Color.rgb(242, 239, 233));
        // streets every ~500 m, anchored to coordinates so they move with the camera
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
        LatLng topLeft = projection.fromScreenLocation(new Point(0, 0));
        LatLng bottomRight = projection.fromScreenLocation(new Point(w, h));
        double step = 0.005;
        if ((topLeft.latitude - bottomRight.latitude) / step < 60) {
            for (double lat = Math.floor(bottomRight.latitude / step) * step; lat <= topLeft.latitude; lat += step) {
                float y = projection.toScreenLocation(new LatLng(lat, topLeft.longitude)).y;
                canvas.drawLine(0, y, w, y, paint);
            }
            for (double lng = Math.floor(topLeft.longitude / step) * step; lng <= bottomRight.longitude; lng += step) {
                float x = projection.toScreenLocation(new LatLng(topLeft.latitude, lng)).x;
                canvas.drawLine(x, 0, x, h, paint);
            }
        }
        for (Circle c : map.circles) {
            Point center = projection.toScreenLocation(c.getCenter());
            LatLng north = new LatLng(c.getCenter().latitude + c.getRadius() / 111195.0, c.getCenter().longitude);
            float r = center.y - projection.toScreenLocation(north).y;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(c.getFillColor());
            canvas.drawCircle(center.x, center.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(c.getStrokeColor());
            paint.setStrokeWidth(c.getStrokeWidth());
            if (c.getStrokeWidth() > 0) canvas.drawCircle(center.x, center.y, r, paint);
        }
        for (Polyline line : map.polylines) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            Point last = null;
            for (LatLng p : line.getPoints()) {
                Point s = projection.toScreenLocation(p);
                if (last != null) canvas.drawLine(last.x, last.y, s.x, s.y, paint);
                last = s;
            }
        }
        // Only a fixed 10-pixel dot is drawn; the real map by default also draws an accuracy
        // circle around it.
        if (map.myLocation != null) {
            Point me = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(30, 120, 255));
            canvas.drawCircle(me.x, me.y, 10, paint);
        }
        for (Marker m : map.markers) {
            RectF box = iconBox(m);
            if (box == null) continue;
            canvas.save();
            canvas.rotate(-m.getRotateAngle(), box.centerX(), box.centerY());
            // Only the first icon is drawn; the real map cycles through a marker's icon list as a
            // frame animation.
            canvas.drawBitmap(m.getIcons().get(0).getBitmap(), null, box, null);
            canvas.restore();
        }
    }

    /** Screen box of a visible marker's icon (anchor and scale applied), or null. */
    private RectF iconBox(Marker m) {
        if (!m.isVisible() || m.getIcons().isEmpty() || m.getPosition() == null) return null;
        BitmapDescriptor icon = m.getIcons().get(0);
        Bitmap b = icon.getBitmap();
        float bw = b.getWidth() * m.getScaleX(), bh = b.getHeight() * m.getScaleY();
        Point p = map.getProjection().toScreenLocation(m.getPosition());
        float left = p.x - bw * m.getAnchorU(), top = p.y - bh * m.getAnchorV();
        return new RectF(left, top, left + bw, top + bh);
    }

    boolean hit(Marker m, Point point) {
        RectF box = iconBox(m);
        return box != null && box.contains(point.x, point.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        // Only one-finger drags and taps are handled; the real map's pinch and double-tap zoom,
        // rotation and fling are absent.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > 10) dragging = true;
                if (dragging) map.pan(event.getX() - lastX, event.getY() - lastY, false);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.pan(event.getX() - lastX, event.getY() - lastY, true);
                } else {
                    map.performClick(new Point(Math.round(event.getX()), Math.round(event.getY())));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
