/*
 * Click listener that opens the user agreement web page through HelpUtils.openUrl; it holds the
 * LoginActivity it was made for.
 */
package unnamed;

import android.view.View;

import com.welvanex.accountlibrary.ui.activity.LoginActivity;

public class AgreementClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public AgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored; every click opens userAgreementUrl.
     */
    public void onClick(View view) {
        HelpUtils.openUrl(AppConstants.userAgreementUrl);
    }

}
