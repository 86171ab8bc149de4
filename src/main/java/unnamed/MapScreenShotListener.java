/*
 * Receives the AMap screenshot requested by MapScreenShotRunnable, stores it on
 * OrderResultActivity as mapBitmap, and passes it to the runnable's callback.
 */
package unnamed;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;

class MapScreenShotListener implements AMap.OnMapScreenShotListener {
    final MapScreenShotRunnable parent;

    MapScreenShotListener(MapScreenShotRunnable mapScreenShotRunnable) {
        this.parent = mapScreenShotRunnable;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {
        // Only a non-zero status stores and forwards the bitmap. With status 0, mapBitmap stays as
        // it was and the callback is not called.
        if (status != 0) {
            this.parent.activity.mapBitmap = bitmap;
            if (this.parent.callback != null) {
                this.parent.callback.onSuccess(bitmap);
            }
        }
    }
}
