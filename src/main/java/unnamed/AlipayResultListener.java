/*
 * Maps the status string of an Alipay payment callback to the integer code that
 * OrderPayActivity.onPayResult receives: "9000" gives 0, "8000" gives 1, and anything else gives
 * -2.
 */
package unnamed;

import android.text.TextUtils;

import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.paylibrary.controller.AlipayManager;

public class AlipayResultListener implements AlipayManager.PayCallback {
    final OrderPayActivity activity;

    public AlipayResultListener(OrderPayActivity orderPayActivity) {
        this.activity = orderPayActivity;
    }

    @Override
    public void onResult(String resultStatus, String memo, String result) {
        if (TextUtils.equals(resultStatus, "9000")) {
            this.activity.onPayResult(0);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            this.activity.onPayResult(1);
        } else {
            // Any other status, including null or an empty string, falls through to -2.
            this.activity.onPayResult(-2);
        }
    }
}
