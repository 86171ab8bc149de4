/*
 * Maps the payment result status onto DepositActivity.onPayResult: "9000" gives 0, "8000" gives 1,
 * and any other value, null included, gives -2. The memo and result arguments are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.welvanex.accountlibrary.ui.activity.DepositActivity;
import com.welvanex.paylibrary.controller.AlipayManager;

public class DepositPayListener implements AlipayManager.PayCallback {
    final DepositActivity activity;

    public DepositPayListener(DepositActivity activity) {
        this.activity = activity;
    }

    public void onResult(String resultStatus, String memo, String result) {
        if (TextUtils.equals(resultStatus, "9000")) {
            activity.onPayResult(0);
            return;
        }
        if (TextUtils.equals(resultStatus, "8000")) {
            activity.onPayResult(1);
        } else {
            activity.onPayResult(-2);
        }
    }

}
