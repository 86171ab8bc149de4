// Stand-in for AMap maps (com.amap.api.maps.model.animation.ScaleAnimation): scales a marker's icon from/to the given factors.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {

    public final float fromX, toX, fromY, toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
