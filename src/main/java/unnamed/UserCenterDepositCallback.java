/*
 * Reply handler for the deposit state query from UserCenterActivity. State 1 opens DepositActivity
 * with the bean and 1, and any other state opens UserDepositActivity with the bean. Failure shows
 * a toast through ToastUtils, not the activity.
 */
package unnamed;

import com.welvanex.accountlibrary.ui.activity.DepositActivity;
import com.welvanex.accountlibrary.ui.activity.UserCenterActivity;
import com.welvanex.accountlibrary.ui.activity.UserDepositActivity;
import com.welvanex.baselibrary.common.bean.DepositStateBean;

public class UserCenterDepositCallback extends ResultSubscriber<DepositStateBean> {
    final UserCenterActivity activity;

    public UserCenterDepositCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(DepositStateBean bean) {
        if (bean.getState() == 1) {
            DepositActivity.start(activity, bean, 1);
        } else {
            UserDepositActivity.start(activity, bean);
        }
    }

    public void onFailure(String message) {
        ToastUtils.show(message);
    }

}
