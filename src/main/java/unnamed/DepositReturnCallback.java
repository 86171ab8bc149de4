/*
 * Reply handler for the deposit return request. Success lets UserDepositActivity show the refund
 * state, and failure shows the server message as a toast.
 */
package unnamed;

import com.welvanex.accountlibrary.ui.activity.UserDepositActivity;
import com.welvanex.baselibrary.net.RespResult;

public class DepositReturnCallback extends ResultSubscriber<RespResult> {
    final UserDepositActivity activity;

    public DepositReturnCallback(UserDepositActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(RespResult bean) {
        UserDepositActivity.displayRefundState(activity);
    }

    public void onFailure(String message) {
        activity.showToastMessage(message);
    }

}
