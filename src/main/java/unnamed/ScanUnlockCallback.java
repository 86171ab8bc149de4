/*
 * Handles the unlock response started from ScanActivity. Success sends event 2009, and failure
 * toasts the message. Either way, loading is dismissed first and the scan screen is closed.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.ui.activity.ScanActivity;

public class ScanUnlockCallback extends ResultSubscriber<RespResult> {
    final ScanActivity activity;

    public ScanUnlockCallback(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override
    public void onSuccess(RespResult data) {
        this.activity.dismissLoading();
        ScanActivity.sendEvent(this.activity, 2009);
        this.activity.finish();
    }

    @Override
    public void onFailure(String msg) {
        this.activity.dismissLoading();
        ToastUtils.show(msg);
        this.activity.finish();
    }
}
