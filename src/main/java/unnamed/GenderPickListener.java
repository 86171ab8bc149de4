/*
 * Shows the picked gender label in the sex row of UserInfoActivity and stores position minus one
 * in UserSession with a null callback.
 */
package unnamed;

import android.app.Dialog;

import com.welvanex.accountlibrary.ui.activity.UserInfoActivity;

public class GenderPickListener implements SexDialogHelper.OnSexSelectedListener {
    final UserInfoActivity activity;

    public GenderPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public void onSexSelected(int position, String sexValue, Dialog dialog) {
        String sex = "男";
        // Position 1 gives the first label and gender 0, and position 2 gives the second label and
        // gender 1.
        if (position - 1 != 0) {
            sex = "女";
        }
        activity.sexLayout.setSubTitle(sex);
        UserSession.getInstance().setGender(position - 1, null);
    }

}
