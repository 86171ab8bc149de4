/*
 * Cancel handler for the alternate close-bike dialog; it only dismisses and never runs the confirm
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class DismissAltDialogListener implements View.OnClickListener {
    final AlertDialog dialog;

    DismissAltDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
