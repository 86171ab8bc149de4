/*
 * Loads recorded GPS traces from the app's assets. listTraceRecords returns the names in the
 * traceRecord asset folder. readTraceRecord parses one asset file into an OrderDetail whose route
 * list holds one LatLngPoint per line. Errors are printed and swallowed, so readTraceRecord always
 * returns an OrderDetail, while listTraceRecords may return null.
 */
package unnamed;

import android.content.res.AssetManager;

import com.welvanex.baselibrary.common.bean.LatLngPoint;
import com.welvanex.baselibrary.common.bean.OrderDetail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceRecordReader {
    /**
     * On any failure the returned OrderDetail has no route list set at all, rather than a partial
     * one, because setRouteList runs only after every line has parsed.
     */
    public static OrderDetail readTraceRecord(AssetManager assetManager, String fileName) {
        OrderDetail orderDetail = new OrderDetail();
        List<LatLngPoint> points = new ArrayList<>();
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            // one JSON point (lat/lon) per line
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // A blank or malformed line throws JSONException, which ends the whole read.
                JSONObject jsonObject = new JSONObject(line);
                LatLngPoint point = new LatLngPoint();
                // optDouble yields NaN when lat or lon is missing or not a number, so such a point
                // is still added, with NaN coordinates.
                point.setLatitude(jsonObject.optDouble("lat"));
                point.setLongitude(jsonObject.optDouble("lon"));
                points.add(point);
            }
            orderDetail.setRouteList(points);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams are closed from the outermost reader inward. Each null check covers a
            // failure that happened before that stream was created.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return orderDetail;
    }

    public static String[] listTraceRecords(AssetManager assetManager) {
        String[] fileNames;
        try {
            // AssetManager.list returns bare file names without the folder prefix, so a name from
            // here must have "traceRecord/" prepended before it is passed to readTraceRecord.
            fileNames = assetManager.list("traceRecord");
        } catch (IOException e) {
            e.printStackTrace();
            // Null tells callers the listing failed, which is different from an empty array for an
            // empty folder.
            fileNames = null;
        }
        return fileNames;
    }
}
