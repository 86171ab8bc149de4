/*
 * Static helpers that convert between AMap's map LatLng and service LatLonPoint, read a stream
 * fully into memory and scale a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class MapUtils {

    public static int BUFFER_SIZE = 2048;

    /**
     * Reads until read returns -1, in chunks of at most BUFFER_SIZE bytes. For example, 5000 bytes
     * arrive as 2048, 2048 and 904, or in smaller pieces. The stream is left open for the caller.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] tmp = new byte[BUFFER_SIZE];

        int count = -1;
        while ((count = inputStream.read(tmp, 0, BUFFER_SIZE)) != -1) {
            outputStream.write(tmp, 0, count);
        }

        return outputStream.toByteArray();
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Keeps order and size; a null list or a null element throws.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : latLonPoints) {
            latLngs.add(toLatLng(point));
        }
        return latLngs;
    }
    /**
     * Sizes are truncated, so 101x50 at 0.5 gives 50x25. A factor that yields zero width or height
     * makes createScaledBitmap throw.
     */
    public static Bitmap scaleBitmap(Bitmap src, float scaleFactor) {
        if (src == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(src,
                (int) (src.getWidth() * scaleFactor),
                (int) (src.getHeight() * scaleFactor),
                true);
    }
}
