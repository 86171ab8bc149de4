/*
 * Turns orientation-sensor readings into a rotation for an AMap marker. startListening and
 * stopListening register and unregister this listener. onSensorChanged adds the screen rotation to
 * the azimuth and wraps the result into -180..180. It updates the marker only when the angle moved
 * at least 3 degrees and 100 ms have passed since the last applied update. With no marker set, the
 * angle is still tracked.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

public class CompassSensorListener implements SensorEventListener {

    private Context context;
    private SensorManager mSensorMgr;
    private Sensor mSensor;
    private Marker marker;
    private float lastAngle;

    private long lastUpdateTime = 0;
    private final int updateIntervalMs = 100; //更新的时间间隔

    public CompassSensorListener(Context context) {
        this.context = context;
        mSensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void startListening() {
        mSensorMgr.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stopListening() {
        mSensorMgr.unregisterListener(this, mSensor);
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // lastUpdateTime changes only when an angle is applied, so readings skipped as too small
        // do not restart the 100 ms window.
        if (currentTime - lastUpdateTime < updateIntervalMs) {
            return;
        }

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                float x = event.values[0];
                x += getDisplayRotation(context);
                // Example: azimuth 350 in landscape (90) gives 440 % 360 = 80. Azimuth 300 upright
                // gives 300, then 300 - 360 = -60.
                x = x % 360.0F;
                if (x > 180.0F) {
                    x -= 360.0F;
                } else if (x < -180.0F) {
                    x += 360.0F;
                }

                // A NaN angle fails this test, since any comparison with NaN is false, so it
                // reaches the NaN check below and becomes 0.
                if (Math.abs(lastAngle - x) < 3.0F) {
                    break;
                }

                if (Float.isNaN(x)) {
                    x = 0.0F;
                }
                lastAngle = x;
                if (marker != null) {
                    marker.setRotateAngle(360.0F - lastAngle);
                }

                lastUpdateTime = System.currentTimeMillis();

                break;
        }
    }

    public int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                // 270 is returned as -90, the same direction modulo 360. An unrecognised rotation
                // counts as 0.
                return -90;
        }
        return 0;
    }
}
