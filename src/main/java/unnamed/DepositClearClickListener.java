/*
 * Click handler that opens a confirm dialog about returning the deposit. Its
 * DepositReturnDialogListener starts the return request for the same UserDepositActivity.
 */
package unnamed;

import android.view.View;

import com.welvanex.accountlibrary.R;
import com.welvanex.accountlibrary.ui.activity.UserDepositActivity;

public class DepositClearClickListener implements View.OnClickListener {
    final UserDepositActivity activity;

    public DepositClearClickListener(UserDepositActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        DialogUtils.showAlertDialog(R.string.dialog_clear_title, R.string.dialog_return_deposit, R.string.cancel, R.string.sure, null,
                new DepositReturnDialogListener(this));
    }

}
