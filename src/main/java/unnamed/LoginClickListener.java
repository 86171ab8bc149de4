package unnamed;

import android.view.View;

import com.welvanex.accountlibrary.ui.activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored; every click opens userAgreementUrl.
     */
    public void onClick(View view) {
        HelpUtils.openUrl(AppConstants.userAgreementUrl);
    }

}
