/*
 * Handles the help dialog's cancel button; onClick does nothing, leaving any dismissal to the
 * dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final HelpCallClickListener owner;

    CancelDialogListener(HelpCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
