/*
 * Confirm handler for the standard close-bike dialog; it runs the caller's listener before
 * dismissing, so the callback sees the dialog still open.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmDialogListener implements View.OnClickListener {
    final CloseBikeDialogs.OnConfirmListener listener;
    final AlertDialog dialog;

    ConfirmDialogListener(CloseBikeDialogs.OnConfirmListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirm();
        dialog.dismiss();
    }
}
