/*
 * On confirmation of the logout dialog, shows a loading message and asks UserSession to log out,
 * with LogoutResultCallback handling the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.ui.activity.SettingActivity;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showError(R.string.account_loading_loginout);
        UserSession.getInstance().logout(new LogoutResultCallback(this));
    }

}
