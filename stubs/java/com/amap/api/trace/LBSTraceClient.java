// Stand-in for AMap trace (com.amap.api.trace.LBSTraceClient): track correction. The points come back unchanged (as
// LatLng; GPS input converted to GCJ-02) in one onTraceProcessing segment, then onFinished with their summed AMapUtils distance (metres) and no
// waiting time; an empty track fails. Delivered on the main looper.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    public static final int TYPE_AMAP = 1;
    public static final int TYPE_GPS = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored here, while the real client uses it to reach AMap's online trace
     * service.
     */
    public LBSTraceClient(Context context) {
    }

    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int coordType, final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        float distance = 0;
        for (TraceLocation l : locations) {
            LatLng p = new LatLng(l.getLatitude(), l.getLongitude());
            if (coordType == TYPE_GPS) p = new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS).coord(p).convert();
            if (!points.isEmpty()) distance += AMapUtils.calculateLineDistance(points.get(points.size() - 1), p);
            points.add(p);
        }
        final int metres = Math.round(distance);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (points.isEmpty()) {
                    listener.onRequestFailed(lineID, "轨迹点为空");
                    return;
                }
                listener.onTraceProcessing(lineID, 0, points);
                listener.onFinished(lineID, points, metres, 0);
            }
        });
    }
}
