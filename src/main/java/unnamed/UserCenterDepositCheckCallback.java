/*
 * Reply handler for a deposit state check from UserCenterActivity. Only a state other than 1 opens
 * UserDepositActivity, state 1 does nothing, and failure shows a toast through ToastUtils.
 */
package unnamed;

import com.welvanex.accountlibrary.ui.activity.UserCenterActivity;
import com.welvanex.accountlibrary.ui.activity.UserDepositActivity;
import com.welvanex.baselibrary.common.bean.DepositStateBean;

public class UserCenterDepositCheckCallback extends ResultSubscriber<DepositStateBean> {
    final UserCenterActivity activity;

    public UserCenterDepositCheckCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(DepositStateBean bean) {
        if (bean.getState() != 1) {
            UserDepositActivity.start(activity, bean);
        }
    }

    public void onFailure(String message) {
        ToastUtils.show(message);
    }

}
