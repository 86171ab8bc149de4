/*
 * Process-wide camera holder for barcode scanning, created by init and reached through get. Calls
 * must come in order: openDriver opens the camera once and attaches the surface, startPreview
 * starts frames, requestPreviewFrame asks for one frame at a time for decoding, and stopPreview
 * stops and releases the camera so the next openDriver opens it again. The preview size is read
 * when the camera opens and is sent with every frame, so the decoder can build a luminance source
 * from it.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * zxing camera access: opens the back camera on the preview surface, runs the preview, hands single
 * preview frames to the decode thread and switches the torch.
 */
public class CameraManager {

    /**
     * Null until init runs, so get() returns null before then.
     */
    private static CameraManager cameraManager;

    private Camera camera;
    /**
     * Set by startPreview and cleared on release; while it is false, startPreview may start the
     * preview and requestPreviewFrame does nothing.
     */
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera once and shows its preview on the given surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Only the first call after a release opens the camera; later calls just rebind the
        // surface.
        if (camera == null) {
            // Camera.open() returns null when the device has no back camera, and that case is
            // turned into an IOException for the caller.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            // Continuous autofocus is set only when the camera lists it, since setting an
            // unsupported mode makes setParameters throw.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Read after the focus parameters are applied, and kept for every frame sent until the
            // next open.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        }
        camera.setPreviewDisplay(holder);
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Stops the preview and gives the camera back (the scan screen calls this from onPause);
     * openDriver opens it again.
     */
    public void stopPreview() {
        if (camera != null) {
            // Clears any pending one-shot callback before release, so no frame is delivered from a
            // released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message {@code what}: obj = the NV21 bytes,
     * arg1/arg2 = width/height.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // A one-shot callback delivers a single frame per request, so the decode loop must
            // call again after each attempt.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Preview data is NV21 by default, and its first width*height bytes are the Y
                    // plane that buildLuminanceSource reads.
                    handler.obtainMessage(what, previewWidth, previewHeight, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The luminance (Y) plane of a preview frame, whole frame.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop is the whole frame (left 0, top 0, full size) with no mirroring; for example a
        // 1280x720 frame reads the first 921600 bytes.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    public void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Does nothing while the camera is closed; a mode the device does not support may make
     * setParameters throw.
     */
    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
