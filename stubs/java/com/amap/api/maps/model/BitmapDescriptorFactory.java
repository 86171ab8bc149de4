// Stand-in for AMap maps (com.amap.api.maps.model.BitmapDescriptorFactory): makes marker bitmaps from a resource, a view,
// a bitmap or a hue (a coloured pin).
package com.amap.api.maps.model;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class BitmapDescriptorFactory {

    public static final float HUE_AZURE = 210f;

    /** Set by MapView (the real SDK keeps the context it was initialised with). */
    static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context c = context != null ? context : currentApplication();
        return fromBitmap(BitmapFactory.decodeResource(c.getResources(), resId));
    }

    /** Lays the view out at its wanted size and draws it into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int w = Math.max(1, view.getMeasuredWidth()), h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    /** A 24x36 pin in the given hue. */
    public static BitmapDescriptor defaultMarker(float hue) {
        // Drawn here as a plain circle on a bar, not AMap's own pin image recoloured to the hue.
        Bitmap bitmap = Bitmap.createBitmap(24, 36, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.85f, 0.95f}));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(12, 12, 11, paint);
        canvas.drawRect(10, 12, 14, 36, paint);
        return new BitmapDescriptor(bitmap);
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no context for fromResource: create a MapView first", e);
        }
    }
}
