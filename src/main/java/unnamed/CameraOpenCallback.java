/*
 * Permission callback for BaseScanActivity. When permission is granted, it opens CameraManager's
 * camera on the given SurfaceHolder and then calls restartPreview; when it is denied, it shows a
 * toast and finishes the activity.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.welvanex.baselibrary.base.BaseScanActivity;

import java.io.IOException;

/**
 * Camera permission answer: opens the camera on the preview surface and (re)starts scanning, or
 * closes the scanner when the camera is not allowed or cannot be opened.
 */
public class CameraOpenCallback implements PermissionUtils.PermissionCallback {
    final BaseScanActivity activity;
    final SurfaceHolder surfaceHolder;

    public CameraOpenCallback(BaseScanActivity activity, SurfaceHolder surfaceHolder) {
        this.activity = activity;
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void onGranted() {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            ToastUtils.show("相机打开失败");
            activity.finish();
            return;
        }
        // Reached only after a successful open, so the preview is never restarted without a
        // camera.
        activity.restartPreview();
    }

    @Override
    public void onDenied() {
        ToastUtils.show("没有相机权限，无法扫码");
        activity.finish();
    }
}
