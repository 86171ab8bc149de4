/*
 * Handles the reply to a certificate submission. Both outcomes re-enable the certify button and
 * dismiss loading. Success also shows a toast, finishes the activity and calls notifyStatus with
 * 2013, while failure shows the server message.
 */
package unnamed;

import com.welvanex.accountlibrary.ui.activity.CertificateActivity;
import com.welvanex.baselibrary.net.RespResult;

public class CertificateResultCallback extends ResultSubscriber<RespResult> {
    final CertificateActivity activity;

    public CertificateResultCallback(CertificateActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(RespResult bean) {
        activity.certifyButton.setEnabled(true);
        activity.dismissLoading();
        activity.showToastMessage("验证成功");
        activity.finish();
        // finish only schedules the close, so this call still runs afterwards with the same
        // activity.
        CertificateActivity.notifyStatus(activity, 2013);
    }

    public void onFailure(String message) {
        activity.certifyButton.setEnabled(true);
        activity.dismissLoading();
        activity.showToastMessage(message);
    }

}
