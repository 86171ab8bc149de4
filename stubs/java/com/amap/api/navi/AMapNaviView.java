// Stand-in for AMap navi (com.amap.api.navi.AMapNaviView): the navigation view (a FrameLayout). Draws the AMapNavi
// route (straight line, start green, end red) fitted to the view with the current position, and reports
// onNaviViewLoaded after onCreate.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.navi.model.NaviLatLng;

public class AMapNaviView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        AMapNavi.views.add(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onNaviViewLoaded();
            }
        });
    }

    /**
     * Does nothing in this stub, whereas the SDK view resumes its map rendering here.
     */
    public void onResume() {
    }

    /**
     * Does nothing here, unlike the SDK view, which pauses its map here.
     */
    public void onPause() {
    }

    public void onDestroy() {
        AMapNavi.views.remove(this);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    /**
     * The options are only stored and change nothing that is drawn, while the SDK view applies
     * them.
     */
    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        AMapNavi navi = AMapNavi.instance;
        if (navi == null || navi.path == null || getWidth() == 0) return;
        NaviLatLng a = navi.path.getStartPoint(), b = navi.path.getEndPoint();
        double minLat = Math.min(a.getLatitude(), b.getLatitude()), minLng = Math.min(a.getLongitude(), b.getLongitude());
        double span = Math.max(1e-6, Math.max(Math.abs(a.getLatitude() - b.getLatitude()), Math.abs(a.getLongitude() - b.getLongitude())));
        float size = Math.min(getWidth(), getHeight()) * 0.7f, left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        float[] pa = {left + (float) ((a.getLongitude() - minLng) / span * size), top + size - (float) ((a.getLatitude() - minLat) / span * size)};
        float[] pb = {left + (float) ((b.getLongitude() - minLng) / span * size), top + size - (float) ((b.getLatitude() - minLat) / span * size)};
        paint.setStrokeWidth(12);
        paint.setColor(Color.rgb(40, 160, 90));
        canvas.drawLine(pa[0], pa[1], pb[0], pb[1], paint);
        canvas.drawCircle(pa[0], pa[1], 14, paint);
        paint.setColor(Color.rgb(220, 60, 50));
        canvas.drawCircle(pb[0], pb[1], 14, paint);
        NaviLatLng me = navi.position;
        if (me != null) {
            paint.setColor(Color.rgb(30, 120, 255));
            canvas.drawCircle(left + (float) ((me.getLongitude() - minLng) / span * size),
                    top + size - (float) ((me.getLatitude() - minLat) / span * size), 10, paint);
        }
    }
}
