/*
 * Reply handler for logout. Both outcomes dismiss loading on the SettingActivity of the dialog
 * listener. Success also shows a toast and finishes the activity, while failure shows the message
 * and keeps it open.
 */
package unnamed;

import com.welvanex.accountlibrary.R;
import com.welvanex.baselibrary.net.RespResult;

class LogoutResultCallback extends ResultSubscriber<RespResult> {
    final LogoutDialogListener listener;

    LogoutResultCallback(LogoutDialogListener listener) {
        this.listener = listener;
    }

    public void onSuccess(RespResult bean) {
        listener.activity.dismissLoading();
        listener.activity.showToast(R.string.account_exit_login_sucess);
        listener.activity.finish();
    }

    public void onFailure(String message) {
        listener.activity.dismissLoading();
        listener.activity.showToastMessage(message);
    }

}
