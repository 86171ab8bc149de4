/*
 * Confirm handler for the alternate close-bike dialog; it calls the caller's listener first and
 * only then dismisses, so the callback runs while the dialog is still showing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmAltDialogListener implements View.OnClickListener {
    final CloseBikeDialogs.OnConfirmListener listener;
    final AlertDialog dialog;

    ConfirmAltDialogListener(CloseBikeDialogs.OnConfirmListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirm();
        dialog.dismiss();
    }
}
