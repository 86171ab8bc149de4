/*
 * Reply handler for the login code request. Success starts countDownTimer and shows a hint toast.
 * Failure re-enables the get-code control so the user can retry, and shows the server message.
 */
package unnamed;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.ui.activity.LoginActivity;
import com.welvanex.baselibrary.net.RespResult;

public class LoginCodeCallback extends ResultSubscriber<RespResult> {
    final LoginActivity activity;

    public LoginCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(RespResult bean) {
        activity.countDownTimer.start();
        activity.showToast(R.string.login_code_toast);
    }

    public void onFailure(String message) {
        LoginActivity.setGetCodeEnabled(activity, true);
        activity.showToastMessage(message);
    }

}
