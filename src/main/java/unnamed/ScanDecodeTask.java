/*
 * Runnable for a background thread that decodes the QR code in the activity's picked image. It
 * posts the outcome to the activity's main handler, so the UI work happens on the main thread.
 */
package unnamed;

import com.google.zxing.Result;
import com.welvanex.baselibrary.base.BaseScanActivity;

/**
 * Worker-thread decode of the picked image; the outcome goes to the screen's main handler
 * (ScanResultHandler): what 1 with the text, or what 0.
 */
public class ScanDecodeTask implements Runnable {
    final BaseScanActivity activity;

    public ScanDecodeTask(BaseScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null result means nothing was recognised, which leads to DECODE_FAILED.
        Result result = activity.decodeQrImage(BaseScanActivity.getImagePath(activity));
        if (result != null) {
            BaseScanActivity.getMainHandler(activity).obtainMessage(ScanResultHandler.DECODE_OK, result.getText()).sendToTarget();
        } else {
            BaseScanActivity.getMainHandler(activity).sendEmptyMessage(ScanResultHandler.DECODE_FAILED);
        }
    }
}
