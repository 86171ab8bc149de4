/*
 * Starts the phone-call permission flow when the help dialog's dial button is pressed, handing the
 * result to a CallPermissionCallback bound to this listener.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;

class CallDialogListener implements DialogInterface.OnClickListener {
    final HelpCallClickListener owner;

    CallDialogListener(HelpCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.requestPermissions(owner.activity, new CallPermissionCallback(this), Manifest.permission.CALL_PHONE);
    }
}
