/*
 * Dialog handler that sends the deposit return request for the activity held by the
 * DepositClearClickListener that opened the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.accountlibrary.ui.activity.UserDepositActivity;

class DepositReturnDialogListener implements DialogInterface.OnClickListener {
    final DepositClearClickListener listener;

    DepositReturnDialogListener(DepositClearClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        UserDepositActivity.requestReturnDeposit(listener.activity);
    }

}
