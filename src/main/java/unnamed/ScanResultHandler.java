/*
 * Receives the decode outcome on the main looper, so the dialog and the result screen are touched
 * on the UI thread whichever thread sent the message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvanex.baselibrary.base.BaseScanActivity;

/**
 * Main-thread end of ScanDecodeTask: closes the "正在扫描" dialog and passes the decoded text on.
 */
public class ScanResultHandler extends Handler {
    /**
     * These two what codes are shared with ScanDecodeTask.
     */
    static final int DECODE_FAILED = 0;
    static final int DECODE_OK = 1;

    final BaseScanActivity activity;

    public ScanResultHandler(BaseScanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed for both outcomes and may be null if none was shown.
        ProgressDialog dialog = BaseScanActivity.getProgressDialog(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (msg.what == DECODE_OK) {
            // msg.obj is the decoded text set by obtainMessage in ScanDecodeTask.
            BaseScanActivity.handleResult(activity, (String) msg.obj, BaseScanActivity.getScannedBitmap(activity));
        } else {
            // Any what other than DECODE_OK shows the not-recognised toast.
            ToastUtils.show("未识别到二维码");
        }
    }
}
