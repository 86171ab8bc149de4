/*
 * Handles the bike lookup after a scan. Success opens OpenBikeResureActivity with the returned
 * bike data, and failure toasts the message. In both cases loading is hidden and ScanActivity
 * closes.
 */
package unnamed;

import com.welvanex.maplibrary.bean.OpenBikeBean;
import com.welvanex.maplibrary.ui.activity.OpenBikeResureActivity;
import com.welvanex.maplibrary.ui.activity.ScanActivity;

public class ScanOpenBikeCallback extends ResultSubscriber<OpenBikeBean> {
    final ScanActivity activity;

    public ScanOpenBikeCallback(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override
    public void onSuccess(OpenBikeBean data) {
        this.activity.dismissLoading();
        OpenBikeResureActivity.start(this.activity, data);
        this.activity.finish();
    }

    @Override
    public void onFailure(String msg) {
        this.activity.dismissLoading();
        ToastUtils.show(msg);
        this.activity.finish();
    }
}
