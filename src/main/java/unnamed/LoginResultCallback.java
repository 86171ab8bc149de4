/*
 * Reply handler for the login request. Both outcomes dismiss loading and show a result page. On
 * success, a nonzero source posts an EventMessage with 1000 on the default EventBus and finishes
 * the activity at once.
 */
package unnamed;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.bean.UserInfo;
import com.welvanex.accountlibrary.ui.activity.LoginActivity;
import com.welvanex.baselibrary.common.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class LoginResultCallback extends ResultSubscriber<UserInfo> {
    final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(UserInfo info) {
        activity.dismissLoading();
        activity.showPage(R.string.login_taost_success, R.drawable.ic_big_correct);
        if (activity.source != 0) {
            EventBus.getDefault().post(new EventMessage(1000));
            activity.finish();
            return;
        }
        // With source 0, the view queues LoginFinishTask on the UI thread, so the success page
        // stays visible for 1000 ms before the main scheme opens.
        activity.lawText.postDelayed(new LoginFinishTask(this), 1000);
    }

    public void onFailure(String message) {
        activity.dismissLoading();
        activity.showPage(R.string.login_taost_fail, R.drawable.ic_big_wrong);
    }

}
