/*
 * Builds a share bitmap the size of the map image. The map is drawn first, then an optional
 * watermark scaled to fill the whole bitmap. Last comes an optional info view, scaled to the map's
 * width and placed at the bottom.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Builds the ride-share picture: the map screenshot, the watermark stretched over it, and the
 * ride-info view drawn at the bottom.
 */
public class ShareComposer {
    /** One composer per call site; the activity gives nothing the picture needs. */
    public static ShareComposer from(Activity activity) {
        return new ShareComposer();
    }

    public Bitmap compose(Bitmap map, Bitmap watermark, View infoView) {
        Bitmap result = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(map, 0, 0, null);
        if (watermark != null) {
            canvas.drawBitmap(watermark, null, new Rect(0, 0, map.getWidth(), map.getHeight()), null);
        }
        // A view that has not been laid out yet has width 0 and is skipped, which also avoids
        // dividing by zero.
        if (infoView != null && infoView.getWidth() > 0) {
            // A map 1080 wide with a view 360 wide and 200 high gives scale 3, so the view is
            // drawn from y = map height - 600.
            float scale = (float) map.getWidth() / infoView.getWidth();
            canvas.translate(0, map.getHeight() - infoView.getHeight() * scale);
            canvas.scale(scale, scale);
            infoView.draw(canvas);
        }
        return result;
    }
}
