// Stand-in for AMap maps (com.amap.api.maps.model.Marker): a point on the map with an icon, title and object; drawn by
// MapView at its projected position, tapped through AMap.performMarkerClick.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public final class Marker {

    private final List<Marker> owner;
    private final Projection projection;
    private final View mapView;
    private LatLng position;
    private Point pixels;
    private String title;
    private BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private boolean visible;
    private Object object;
    private float rotateAngle;
    private float scaleX = 1, scaleY = 1;
    private Animation animation;

    public Marker(MarkerOptions options, List<Marker> owner, Projection projection, View mapView) {
        this.owner = owner;
        this.projection = projection;
        this.mapView = mapView;
        position = options.position;
        title = options.title;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        visible = options.visible;
    }

    /** The coordinate; a marker fixed by pixels reports the coordinate under its screen point. */
    public LatLng getPosition() {
        return pixels != null ? projection.fromScreenLocation(pixels) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixels = null;
        mapView.invalidate();
    }

    /** Fixes the marker to a screen point, where it stays while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
        mapView.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        if (icon != null) icons.add(icon);
        return icons;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.invalidate();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        mapView.invalidate();
    }

    /** Current icon scale (changed by a ScaleAnimation while it plays). */
    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Plays the set animation: after the duration the end state (a translation ends at the interpolated end point, a
     * scale back at its end factors), on the main looper.
     */
    public boolean startAnimation() {
        final Animation played = animation;
        if (played == null || !owner.contains(this)) return false;
        final LatLng start = getPosition();
        if (played instanceof ScaleAnimation) {
            scaleX = ((ScaleAnimation) played).fromX;
            scaleY = ((ScaleAnimation) played).fromY;
        }
        // No frames are drawn in between, unlike AMap, which moves or scales the icon smoothly
        // over the duration; here the marker jumps once to its end state when this fires.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                float f = played.getEndFraction();
                if (played instanceof TranslateAnimation && f != 0) {
                    LatLng to = ((TranslateAnimation) played).getTarget();
                    setPosition(new LatLng(start.latitude + (to.latitude - start.latitude) * f,
                            start.longitude + (to.longitude - start.longitude) * f));
                } else if (played instanceof ScaleAnimation) {
                    scaleX = ((ScaleAnimation) played).toX;
                    scaleY = ((ScaleAnimation) played).toY;
                    mapView.invalidate();
                }
            }
        }, played.getDuration());
        return true;
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }
}
